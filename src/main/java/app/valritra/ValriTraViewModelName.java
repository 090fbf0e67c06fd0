/*
 * Returns the ValriTra view model's fully qualified class name as a fixed string.
 */
package app.valritra;

public abstract class ValriTraViewModelName {
  public static String className() {
    return "com.welroza.mybeautip.domain.myPage.garvoVo.community.ValriTraViewModel";
  }
}
