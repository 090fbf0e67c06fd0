/*
 * Component contract for field injection into a SearchFragment, called from
 * SearchHiltFragment.inject.
 */
package app.search;

import com.welroza.mybeautip.domain.search.SearchFragment;

public interface SearchFragmentInjector {
    void injectSearchFragment(SearchFragment _hiltInternalUnsafeInject);
}
