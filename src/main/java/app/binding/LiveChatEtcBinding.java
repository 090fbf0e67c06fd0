/*
 * Binds the fragment_live_chat_etc layout: three LinearLayout rows paired with TextViews for
 * hidden, pin and suspend, plus a separate expulsion TextView and a divider view. inflate builds
 * the tree and calls bind. bind checks eight children in a fixed order and breaks out of its
 * labeled block at the first null, throwing a NullPointerException that names that child's
 * resource; otherwise it passes all eight views plus the root to the private constructor. Field
 * names differ from the constructor's parameter names (liveExpulsionText is stored as
 * tvLiveExpulsion, for instance), so the argument order is what ties each view to its field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveChatEtcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLiveChatHidden;

  @NonNull
  public final LinearLayout llLiveChatPin;

  @NonNull
  public final LinearLayout llLiveChatSuspend;

  @NonNull
  public final TextView liveChatHiddenText;

  @NonNull
  public final TextView liveChatPinText;

  @NonNull
  public final TextView liveChatSuspendText;

  @NonNull
  public final TextView tvLiveExpulsion;

  @NonNull
  public final View viewLine;

  /**
   * The parameter order must match the call in bind exactly. The three LinearLayout parameters
   * share one type and the four TextView parameters share another, so swapping two of them would
   * still compile but would attach views to the wrong fields.
   */
  private LiveChatEtcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout liveChatHiddenLayout, @NonNull LinearLayout liveChatPinLayout,
      @NonNull LinearLayout liveChatSuspendLayout, @NonNull TextView liveChatHiddenText,
      @NonNull TextView liveChatPinText, @NonNull TextView liveChatSuspendText,
      @NonNull TextView liveExpulsionText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llLiveChatHidden = liveChatHiddenLayout;
    this.llLiveChatPin = liveChatPinLayout;
    this.llLiveChatSuspend = liveChatSuspendLayout;
    this.liveChatHiddenText = liveChatHiddenText;
    this.liveChatPinText = liveChatPinText;
    this.liveChatSuspendText = liveChatSuspendText;
    this.tvLiveExpulsion = liveExpulsionText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately so
    // that bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live_chat_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatEtcBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several children are missing. A layout
      // lacking both ll_live_chat_pin and view_line reports ll_live_chat_pin, because the pin
      // lookup comes first.
      id = R.id.ll_live_chat_hidden;
      LinearLayout liveChatHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatHiddenLayout == null) {
        break missingId;
      }

      id = R.id.ll_live_chat_pin;
      LinearLayout liveChatPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatPinLayout == null) {
        break missingId;
      }

      id = R.id.ll_live_chat_suspend;
      LinearLayout liveChatSuspendLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatSuspendLayout == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_hidden;
      TextView liveChatHiddenText = ViewBindings.findChildViewById(rootView, id);
      if (liveChatHiddenText == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_pin;
      TextView liveChatPinText = ViewBindings.findChildViewById(rootView, id);
      if (liveChatPinText == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_suspend;
      TextView liveChatSuspendText = ViewBindings.findChildViewById(rootView, id);
      if (liveChatSuspendText == null) {
        break missingId;
      }

      id = R.id.tv_live_expulsion;
      TextView liveExpulsionText = ViewBindings.findChildViewById(rootView, id);
      if (liveExpulsionText == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is fetched as a plain View, so a view of any type carrying that ID passes the
      // check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LiveChatEtcBinding((LinearLayout) rootView, liveChatHiddenLayout, liveChatPinLayout,
          liveChatSuspendLayout, liveChatHiddenText, liveChatPinText, liveChatSuspendText,
          liveExpulsionText, viewLine);
    }
    // Only reached through a break, when id holds the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
