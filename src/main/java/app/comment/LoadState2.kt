package app.comment

/**
 * Where a paged list stands: IDLE when it may load the next page, LOADING for the first page,
 * PAGINATING for a later page, SUCCESS when the last page has come, ERROR after a failed load.
 */
enum class LoadState2 {
    IDLE, LOADING, PAGINATING, SUCCESS, ERROR
}
