package com.welroza.mybeautip.domain.feed.detail

internal class LinkClickHandler(
    private val fragment: FeedDetailFragment
) : (String) -> Unit {

    /**
     * Callers must pass a non-empty link, because link[0] throws on an empty string.
     */
    override fun invoke(link: String) {
        // Hashtags open the search screen, anything else is opened as a URL
        if (link[0] == '#') {
            fragment.navigateToSearch(link)
        } else {
            fragment.openUrl(link)
        }
    }
}
