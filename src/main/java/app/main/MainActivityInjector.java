/*
 * Declares the injection entry point for the main activity.
 */
package app.main;

import com.welroza.mybeautip.domain.main.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
