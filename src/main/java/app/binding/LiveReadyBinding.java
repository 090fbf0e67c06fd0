/*
 * Binds a live-start screen under a ConstraintLayout root: two AppCompatTextView buttons, camera
 * and close icons, and three text views for a status message, a time and a title. inflate creates
 * the layout and delegates to bind. bind resolves the seven children in declaration order and
 * throws a NullPointerException naming the first absent ID. The holder only keeps references; it
 * sets no listeners and no text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvNo;

  @NonNull
  public final AppCompatTextView actvOk;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLiveStatusMsg;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  private LiveReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvNo, @NonNull AppCompatTextView actvOk,
      @NonNull ImageView ivCamera, @NonNull ImageView ivClose,
      @NonNull TextView tvLiveStatusMsg, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.actvNo = actvNo;
    this.actvOk = actvOk;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.tvLiveStatusMsg = tvLiveStatusMsg;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout parameters but is told not to attach. The manual
    // addView then attaches the root once, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveReadyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is actv_no, actv_ok, iv_camera, iv_close, then the three text views. The
      // first null in that sequence ends the search and fixes which ID is reported.
      id = R.id.actv_no;
      AppCompatTextView actvNo = ViewBindings.findChildViewById(rootView, id);
      if (actvNo == null) {
        break missingId;
      }

      id = R.id.actv_ok;
      AppCompatTextView actvOk = ViewBindings.findChildViewById(rootView, id);
      if (actvOk == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so the value is correct even when the failing
      // view is the last one checked, tv_live_title.
      id = R.id.tv_live_status_msg;
      TextView tvLiveStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatusMsg == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      return new LiveReadyBinding((ConstraintLayout) rootView, actvNo, actvOk, ivCamera, ivClose,
          tvLiveStatusMsg, tvLiveTime, tvLiveTitle);
    }
    // getResourceName yields a package:type/name string for the message rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
