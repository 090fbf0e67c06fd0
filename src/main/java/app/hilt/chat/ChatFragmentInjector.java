/*
 * Declares Hilt member injection for a LiveChatFragment instance.
 */
package app.hilt.chat;

import com.welroza.mybeautip.domain.live.stream.chat.LiveChatFragment;

public interface ChatFragmentInjector {
  void inject(LiveChatFragment fragment);
}
