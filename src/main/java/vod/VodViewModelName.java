/*
 * Returns one fixed fully qualified view model class name as a string.
 */
package vod;

public abstract class VodViewModelName {

    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.live.vod.VodViewModel";
    }

}
