package app.comment

/** Where an attachment of a comment comes from: the camera, the gallery or the goods list. */
enum class MediaSource {
    CAMERA,
    GALLERY,
    GOODS
}
