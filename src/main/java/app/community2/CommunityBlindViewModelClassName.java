/*
 * Gives the fully qualified class name of the community blind view model.
 */
package app.community2;

public abstract class CommunityBlindViewModelClassName {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.community.blind.main.CommunityBlindViewModel";
    }
}
