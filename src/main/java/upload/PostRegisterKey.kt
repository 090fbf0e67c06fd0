package upload

/**
 * Key of a post being registered: the id of the feed category (content type) it goes under.
 */
data class PostRegisterKey(val id: Int)
