/*
 * Supplies the community main ViewModel's fully qualified class name as a fixed string.
 */
package community2;

public abstract class CommunityMainViewModelName {
    public static String getViewModelClassName() {
        return "com.welroza.mybeautip.domain.community.main.CommunityMainViewModel";
    }
}
