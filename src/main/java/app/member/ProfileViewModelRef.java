/*
 * Holds one view model's fully qualified class name as a string.
 */
package app.member;

public abstract class ProfileViewModelRef {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.myPage.profile.ProfileViewModel";
    }
}
