/*
 * Binds the dialog_live_viewer_etc layout, a ConstraintLayout holding four TextViews and a plain
 * View, exposed as final fields. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an existing root straight to bind. Field names differ
 * from the layout ids: tv_cancel becomes cancelText, tv_live_chat_manager_setting becomes
 * chatManagerSettingText, and so on, as the constructor maps them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class DialogLiveViewerEtcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView chatManagerSettingText;

  @NonNull
  public final TextView chatSuspendText;

  @NonNull
  public final TextView expulsionText;

  @NonNull
  public final View viewLine;

  /**
   * Parameters arrive in bind's lookup order, and each is stored under a differently named field,
   * so position, not name, decides which view lands where.
   */
  private DialogLiveViewerEtcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvLiveChatManagerSetting,
      @NonNull TextView tvLiveChatSuspend, @NonNull TextView tvLiveExpulsion,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cancelText = tvCancel;
    this.chatManagerSettingText = tvLiveChatManagerSetting;
    this.chatSuspendText = tvLiveChatSuspend;
    this.expulsionText = tvLiveExpulsion;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no parent LayoutParams to build, so the root's own layout_
   * attributes are not applied; the root stays unattached.
   */
  @NonNull
  public static DialogLiveViewerEtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attaching, so the inflater still reads layout
   * params from parent but returns the new root rather than parent; addView then attaches it.
   * attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static DialogLiveViewerEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_viewer_etc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveViewerEtcBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_manager_setting;
      TextView tvLiveChatManagerSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatManagerSetting == null) {
        break missingId;
      }

      id = R.id.tv_live_chat_suspend;
      TextView tvLiveChatSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveChatSuspend == null) {
        break missingId;
      }

      id = R.id.tv_live_expulsion;
      TextView tvLiveExpulsion = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveExpulsion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogLiveViewerEtcBinding((ConstraintLayout) rootView, tvCancel,
          tvLiveChatManagerSetting, tvLiveChatSuspend, tvLiveExpulsion, viewLine);
    }
    // Reached only through a break; id then holds the first view id that findChildViewById could
    // not find below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
