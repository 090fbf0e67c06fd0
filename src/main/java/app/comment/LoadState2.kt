package app.comment

/** Paging load state of a list: idle, first page loading, next page loading, done, failed. */
enum class LoadState2 {
    IDLE,
    LOADING,
    PAGINATING,
    SUCCESS,
    ERROR
}
