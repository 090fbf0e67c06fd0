/*
 * Declares Hilt member injection for a LiveChatMenuDialog instance.
 */
package app.hilt.chat;

import com.welroza.mybeautip.domain.live.stream.chat.LiveChatMenuDialog;

public interface ChatBaseInjector {
  void inject(LiveChatMenuDialog fragment);
}
