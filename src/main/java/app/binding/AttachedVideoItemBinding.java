/*
 * Wraps an inflated video-attachment row layout and holds typed references to its close icon,
 * thumbnail, duration icon and duration text, so callers don't repeat view lookups. Callers either
 * inflate the layout through inflate, which delegates to bind, or pass an already-inflated root to
 * bind directly. Both paths return the same holder, whose fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class AttachedVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final ImageView ivVideoTime;

  @NonNull
  public final TextView tvVideoTime;

  private AttachedVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivVideoThumb, @NonNull ImageView ivVideoTime,
      @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVideoThumb = ivVideoThumb;
    this.ivVideoTime = ivVideoTime;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachedVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching is
    // left to the explicit addView below, so attachToParent set to true with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_attached_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachedVideoItemBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break out of the labeled block it names
    // the first missing view. For example, if iv_close is found but iv_video_thumb is not, the
    // message reports iv_video_thumb and the remaining lookups never run.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.iv_video_time;
      ImageView ivVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new AttachedVideoItemBinding((ConstraintLayout) rootView, ivClose, ivVideoThumb,
          ivVideoTime, tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
