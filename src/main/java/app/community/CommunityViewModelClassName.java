/*
 * Supplies the fully qualified class name of the community view model.
 */
package app.community;

public abstract class CommunityViewModelClassName {
    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.community.CommunityViewModel";
    }
}
