/*
 * Returns one fixed fully qualified view model class name as a string.
 */
package user.settings;

public abstract class SettingViewModelName {

    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.myPage.setting.SettingViewModel";
    }

}
