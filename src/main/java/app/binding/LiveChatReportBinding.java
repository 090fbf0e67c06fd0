/*
 * View binding for a live-chat report layout: four text views under a LinearLayout root. inflate
 * creates the layout unattached, adds it to the parent if asked, and calls bind. bind looks up
 * tv_close, tv_live_chat_msg, tv_live_chat_report and tv_nickname in that order. The first lookup
 * that is null ends the labeled block, and the method throws with that id's resource name.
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

public final class LiveChatReportBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots elsewhere, so bind must be given a
   * view of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLiveChatMsg;

  @NonNull
  public final TextView tvLiveChatReport;

  @NonNull
  public final TextView tvNickname;

  private LiveChatReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvLiveChatMsg, @NonNull TextView tvLiveChatReport,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvLiveChatMsg = tvLiveChatMsg;
    this.tvLiveChatReport = tvLiveChatReport;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_live_chat_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatReportBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // If tv_close is found but tv_live_chat_msg is not, the break leaves id at tv_live_chat_msg
    // and the message names it.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_msg;
      TextView tvLiveChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatMsg == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_report;
      TextView tvLiveChatReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatReport == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new LiveChatReportBinding((LinearLayout) rootView, tvClose, tvLiveChatMsg,
          tvLiveChatReport, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
