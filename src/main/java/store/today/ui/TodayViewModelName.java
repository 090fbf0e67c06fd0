/*
 * Returns one fixed fully qualified view model class name as a string.
 */
package store.today.ui;

public abstract class TodayViewModelName {

    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.store.today.TodayViewModel";
    }

}
