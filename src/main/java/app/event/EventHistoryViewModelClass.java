/*
 * Supplies the fully qualified event history view model class name as a constant string.
 */
package app.event;

public abstract class EventHistoryViewModelClass {
  public static String getClassName(){
    return "com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryViewModel";
  }
}
