/*
 * Gives the fully qualified class name of the main activity view model.
 */
package app.main;

public abstract class MainActivityViewModelClassName {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.main.MainActivityViewModel";
    }
}
