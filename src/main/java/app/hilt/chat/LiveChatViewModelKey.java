/*
 * Supplies LiveChatViewModelName's class-name string, checked non-null as a Dagger provides value.
 */
package app.hilt.chat;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LiveChatViewModelKey implements Factory {
  public static String getViewModelName() {
    return (String) Preconditions.checkNotNullFromProvides(LiveChatViewModelName.className());
  }
}
