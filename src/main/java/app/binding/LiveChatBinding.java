/*
 * Binds the fragment_live_chat layout. It finds a pinned-item container and a RecyclerView by id,
 * and wraps the container in its own LiveChatItemBinding so the pinned message's children are
 * reachable through layoutLiveChatPin.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveChatItemBinding layoutLiveChatPin;

  @NonNull
  public final RecyclerView chatList;

  /**
   * Parameter names differ from the field names: chatPin becomes layoutLiveChatPin and rvChat
   * becomes chatList.
   */
  private LiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveChatItemBinding chatPin, @NonNull RecyclerView rvChat) {
    this.rootView = rootView;
    this.layoutLiveChatPin = chatPin;
    this.chatList = rvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_live_chat_pin;
      // Found as a plain View because its children are bound separately below.
      View chatPin = ViewBindings.findChildViewById(rootView, id);
      if (chatPin == null) {
        break missingId;
      }
      // The nested layout is bound before the next lookup. A missing child inside it therefore
      // throws from LiveChatItemBinding.bind with that child's id, before rv_chat is ever checked.
      LiveChatItemBinding binding_chatPin = LiveChatItemBinding.bind(chatPin);

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a ConstraintLayout.
      return new LiveChatBinding((ConstraintLayout) rootView, binding_chatPin, rvChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
