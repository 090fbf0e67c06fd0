package status

/**
 * What a CommentStatus reports on: registering a comment or reply, deleting a comment, or
 * blocking or reporting the writer of a comment or of the post.
 */
enum class CommentStatusType {
    REGISTER_COMMENT,
    REGISTER_NESTED_COMMENT,
    DELETE_COMMENT,
    BLOCK_COMMENT_USER,
    BLOCK_POST_USER,
    REPORT_COMMENT_USER,
    REPORT_POST_USER
}
