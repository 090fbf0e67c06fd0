/*
 * Supplies the fully qualified search community view model class name as a constant.
 */
package app.service2;

public abstract class SearchCommunityViewModelClass {
  public static String getClassName(){
    return "com.welroza.mybeautip.domain.search.community.SearchCommunityViewModel";
  }
}
