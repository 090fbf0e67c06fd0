package app.comment

/** What the comment bottom bar shows: nothing extra, the keyboard, or the attach action row. */
enum class BottomBarMode {
    NONE,
    KEYBOARD,
    ACTION
}
