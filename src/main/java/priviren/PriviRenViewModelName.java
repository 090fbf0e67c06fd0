package priviren;

/**
 * Holds the class name of the video contents view model.
 */
public abstract class PriviRenViewModelName {
    /**
     * Returns the class name of the video contents view model.
     */
    public static String getViewModelClassName() {
        // Keep equal to the view model's fully qualified class name.
        return "com.welroza.mybeautip.domain.priviRen.PriviRenViewModel";
    }
}
