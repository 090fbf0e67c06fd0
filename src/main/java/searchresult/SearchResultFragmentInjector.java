package searchresult;

/**
 * Injects the recent-keywords page's fields; called once from inject().
 */
public interface SearchResultFragmentInjector {
    void injectSearchResultFragment(SearchResultFragment searchResultFragment);
}
