/*
 * Callback that opens the fragment's delete-comment dialog for the given id.
 */
package com.welroza.mybeautip.domain.feed.detail

internal class UserSelectHandler(
    private val fragment: FeedDetailFragment
) : (Long) -> Unit {

    override fun invoke(id: Long) {
        fragment.showDeleteCommentDialog(id)
    }
}
