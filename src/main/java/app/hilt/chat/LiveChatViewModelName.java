/*
 * Returns LiveChatViewModel's class name as a constant string.
 */
package app.hilt.chat;

public abstract class LiveChatViewModelName {
  public static String className() {
    return "com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel";
  }
}
