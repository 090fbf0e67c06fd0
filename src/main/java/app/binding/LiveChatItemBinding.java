/*
 * Binds one item_live_chat layout, looking up four images, a linear container and three text views
 * by id under a ConstraintLayout root. inflate creates the item from its layout resource and
 * delegates to bind. bind checks each child in a fixed order and throws on the first one absent,
 * so a returned binding has every field non-null. LiveChatBinding reuses bind on an already
 * inflated pinned container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadgeManager;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llChatPin;

  /**
   * Filled from the view with id tv_chat_msg, unlike the other fields, whose names match their
   * ids.
   */
  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView tvChatPin;

  @NonNull
  public final TextView tvNickname;

  /**
   * Arguments are positional, and the ImageView and TextView parameters share types, so the call
   * in bind must keep them in this order.
   */
  private LiveChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadgeManager, @NonNull ImageView ivEtc, @NonNull ImageView ivPin,
      @NonNull ImageView ivProfile, @NonNull LinearLayout llChatPin, @NonNull TextView tvChatMsg,
      @NonNull TextView tvChatPin, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivBadgeManager = ivBadgeManager;
    this.ivEtc = ivEtc;
    this.ivPin = ivPin;
    this.ivProfile = ivProfile;
    this.llChatPin = llChatPin;
    this.chatMessage = tvChatMsg;
    this.tvChatPin = tvChatPin;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order decides which id is reported. With iv_pin and tv_nickname both missing, the
    // block breaks at iv_pin, so id holds R.id.iv_pin and the exception names that resource;
    // tv_nickname is never reached.
    missingId: {
      id = R.id.iv_badge_manager;
      ImageView ivBadgeManager = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeManager == null) {
        break missingId;
      }

      id = R.id.iv_etc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_chat_pin;
      LinearLayout llChatPin = ViewBindings.findChildViewById(rootView, id);
      if (llChatPin == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg;
      TextView tvChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_chat_pin;
      TextView tvChatPin = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPin == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast is unchecked.
      return new LiveChatItemBinding((ConstraintLayout) rootView, ivBadgeManager, ivEtc, ivPin,
          ivProfile, llChatPin, tvChatMsg, tvChatPin, tvNickname);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
