/*
 * Wraps one post-history list item layout, exposing a barrier, a thumbnail and five text views
 * under a ConstraintLayout root. inflate creates R.layout.item_post_history, optionally adds it to
 * parent and hands the root to bind. bind resolves the seven required ids in a fixed order and
 * builds the wrapper only when all are present. The first absent one raises NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemPostHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing of its own; it is bound like any
   * other view and must exist in the layout.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvContents;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeleteStatus;

  private ItemPostHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView ivThumbnail, @NonNull TextView tvCategory,
      @NonNull TextView tvCommentCount, @NonNull TextView tvContents, @NonNull TextView tvDate,
      @NonNull TextView tvDeleteStatus) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.ivThumbnail = ivThumbnail;
    this.tvCategory = tvCategory;
    this.tvCommentCount = tvCommentCount;
    this.tvContents = tvContents;
    this.tvDate = tvDate;
    this.tvDeleteStatus = tvDeleteStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_history, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostHistoryBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so after a failed one it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_contents;
      TextView tvContents = ViewBindings.findChildViewById(rootView, id);
      if (tvContents == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_delete_status;
      TextView tvDeleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteStatus == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded; the root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ItemPostHistoryBinding((ConstraintLayout) rootView, barrierBottom, ivThumbnail,
          tvCategory, tvCommentCount, tvContents, tvDate, tvDeleteStatus);
    }
    // Example: if tv_date is absent, id equals R.id.tv_date, the tv_delete_status lookup is
    // skipped, and the message ends with the tv_date resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
