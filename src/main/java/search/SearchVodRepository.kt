package search

import com.welroza.mybeautip.api.ApiService

/** Data source of the VOD search tab; its view model loads nothing through it yet. */
class SearchVodRepository(private val service: ApiService)
