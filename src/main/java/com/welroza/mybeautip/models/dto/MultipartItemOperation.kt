package com.welroza.mybeautip.models.dto

/**
 * What to do with an attachment when a post or comment is saved: nothing, upload it, delete it,
 * or keep it as an attachment that was already there.
 */
enum class MultipartItemOperation {
    NONE,
    UPLOAD,
    DELETE,
    INITIALIZED
}
