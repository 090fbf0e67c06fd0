/*
 * Injection entry point that BaseEventHistoryFragment casts its component to.
 */
package app.event;

import com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryFragment;

public interface EventHistoryFragmentInjector {
  void injectEventHistoryFragment(EventHistoryFragment eventHistoryFragment);
}
