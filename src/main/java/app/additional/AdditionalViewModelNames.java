package app.additional;

/**
 * The string must still equal the view model's real class name after any rename.
 */
public abstract class AdditionalViewModelNames {
  // Fully qualified class name of the additional information view model.
  public static String getViewModelClassName() {
    return "com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel";
  }
}
