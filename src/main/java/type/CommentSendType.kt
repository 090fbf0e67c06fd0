package type

/**
 * What the comment input sends: a reply under a comment, an edit of one's own comment, or a
 * comment that starts with "@name " of the user it answers.
 */
enum class CommentSendType {
    REPLY,
    MODIFY,
    MENTION
}
