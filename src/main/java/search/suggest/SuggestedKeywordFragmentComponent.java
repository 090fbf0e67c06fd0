package search.suggest;

/**
 * Injects the suggested-keyword page's fields; called once from inject().
 */
public interface SuggestedKeywordFragmentComponent {
  void injectSuggestedKeywordFragment(SuggestedKeywordFragment suggestedKeywordFragment);
}
