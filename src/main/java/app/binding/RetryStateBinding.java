/*
 * Binds an already inflated retry-state layout, checking that its six required child views exist
 * and holding them, with the root, in final fields. bind looks the views up one at a time in a
 * fixed order and records each ID before its lookup. The first absent view therefore stops the
 * search, and its resource name goes into the exception message. No inflate method is offered, so
 * the caller must supply the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class RetryStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRetry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvPostStatus;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRetryCancel;

  private RetryStateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRetry,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbLoading, @NonNull TextView tvPostStatus,
      @NonNull TextView tvRetry, @NonNull TextView tvRetryCancel) {
    this.rootView = rootView;
    this.clRetry = clRetry;
    this.ivClose = ivClose;
    this.pbLoading = pbLoading;
    this.tvPostStatus = tvPostStatus;
    this.tvRetry = tvRetry;
    this.tvRetryCancel = tvRetryCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryStateBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // The order shows only in the error: if both cl_retry and tv_retry are missing, the message
      // names cl_retry because its lookup comes first.
      id = R.id.cl_retry;
      ConstraintLayout clRetry = ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_post_status;
      TextView tvPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatus == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_retry_cancel;
      TextView tvRetryCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCancel == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException; views found earlier are simply discarded on any failure.
      return new RetryStateBinding((ConstraintLayout) rootView, clRetry, ivClose, pbLoading,
          tvPostStatus, tvRetry, tvRetryCancel);
    }
    // Reached only by a break, while id still holds the ID that was not found. getResourceName
    // turns that ID into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
