package common

/**
 * How much of the notification list a read request marked as read: one notification or all of them.
 */
enum class ReadType {
    ONE,
    ALL
}
