/*
 * Gives typed, final references to the views of the dialog_live_exit layout: two
 * AppCompatTextViews and five TextViews under a ConstraintLayout root. inflate builds the view
 * tree and passes it to bind. bind looks up each child by id in a fixed order and creates an
 * instance only when every lookup succeeds. Otherwise it throws an exception naming the first id
 * it could not find. The private constructor sets every field once, so one instance only ever
 * refers to views from the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class DialogLiveExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvNo;

  @NonNull
  public final AppCompatTextView actvOk;

  @NonNull
  public final TextView exitLabel;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView totalLikeCount;

  @NonNull
  public final TextView totalViewerCount;

  @NonNull
  public final TextView vodCreate;

  private DialogLiveExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView noButton, @NonNull AppCompatTextView okButton,
      @NonNull TextView exitLabel, @NonNull TextView liveTime, @NonNull TextView totalLikeCount,
      @NonNull TextView totalViewerCount, @NonNull TextView vodCreate) {
    this.rootView = rootView;
    this.actvNo = noButton;
    this.actvOk = okButton;
    this.exitLabel = exitLabel;
    this.liveTime = liveTime;
    this.totalLikeCount = totalLikeCount;
    this.totalViewerCount = totalViewerCount;
    this.vodCreate = vodCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only the layout params; the view is
    // then added by hand when asked. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_live_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveExitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first id
    // not found. For example, if actv_no is present but actv_ok is not, the block exits at the
    // second check with id equal to R.id.actv_ok.
    missingId: {
      id = R.id.actv_no;
      AppCompatTextView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.actv_ok;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_live_exit_label;
      TextView exitLabel = ViewBindings.findChildViewById(rootView, id);
      if (exitLabel == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_total_like_count;
      TextView totalLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (totalLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_live_total_viewer_count;
      TextView totalViewerCount = ViewBindings.findChildViewById(rootView, id);
      if (totalViewerCount == null) {
        break missingId;
      }

      id = R.id.tv_vod_create;
      TextView vodCreate = ViewBindings.findChildViewById(rootView, id);
      if (vodCreate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogLiveExitBinding((ConstraintLayout) rootView, noButton, okButton, exitLabel,
          liveTime, totalLikeCount, totalViewerCount, vodCreate);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
