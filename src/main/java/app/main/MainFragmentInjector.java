/*
 * Declares the injection entry point for the main fragment.
 */
package app.main;

import com.welroza.mybeautip.domain.main.MainFragment;

public interface MainFragmentInjector {
    void inject(MainFragment mainFragment);
}
