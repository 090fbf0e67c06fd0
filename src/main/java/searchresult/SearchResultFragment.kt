package searchresult

import searchhistory.SearchHistoryFragment

/**
 * The search screen's second tab (recent keywords) under the name the pager and the graph use;
 * the page itself is SearchHistoryFragment.
 */
class SearchResultFragment : SearchHistoryFragment()
