package app.hilt.chat;

import checks.NullChecks;
import providers.ViewModelKeyProvider;

public abstract class LiveChatViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelName() {
    // The argument is a string literal, so this check never fails here.
    return (String) NullChecks.requireNonNull(LiveChatViewModelName.className());
  }
}
