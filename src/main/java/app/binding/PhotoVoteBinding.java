/*
 * Binds an already inflated two-sided photo vote layout; there is no inflate method here, so
 * callers pass an existing root to bind. bind finds a dim overlay, left and right images with
 * close and camera icons, and a versus label. It also finds two background children, wrapping each
 * one in its own PollOptionBinding before moving on to the next lookup. The first absent ID, in
 * lookup order, is reported through a NullPointerException; otherwise all the views go to the
 * private constructor, and getRoot returns the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class PhotoVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dimPhotoVote;

  @NonNull
  public final ImageView ivCloseLeft;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftCamera;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightCamera;

  /**
   * Each side's background is stored as a nested PollOptionBinding, so its inner views are reached
   * through that binding rather than through this class.
   */
  @NonNull
  public final PollOptionBinding layoutLeftBackground;

  @NonNull
  public final PollOptionBinding layoutRightBackground;

  @NonNull
  public final TextView tvVersus;

  /**
   * Left and right parameters come in same-typed pairs (ImageView, PollOptionBinding), so swapping
   * a left argument with its right twin would compile but mirror the two sides.
   */
  private PhotoVoteBinding(@NonNull ConstraintLayout rootView, @NonNull View dimPhotoVote,
      @NonNull ImageView ivCloseLeft, @NonNull ImageView ivCloseRight, @NonNull ImageView ivLeft,
      @NonNull ImageView ivLeftCamera, @NonNull ImageView ivRight,
      @NonNull ImageView ivRightCamera, @NonNull PollOptionBinding layoutLeftBackground,
      @NonNull PollOptionBinding layoutRightBackground, @NonNull TextView tvVersus) {
    this.rootView = rootView;
    this.dimPhotoVote = dimPhotoVote;
    this.ivCloseLeft = ivCloseLeft;
    this.ivCloseRight = ivCloseRight;
    this.ivLeft = ivLeft;
    this.ivLeftCamera = ivLeftCamera;
    this.ivRight = ivRight;
    this.ivRightCamera = ivRightCamera;
    this.layoutLeftBackground = layoutLeftBackground;
    this.layoutRightBackground = layoutRightBackground;
    this.tvVersus = tvVersus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoVoteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that the failure path after the block reports the view
      // that was actually missing.
      id = R.id.dim_photoVote;
      View dimPhotoVote = ViewBindings.findChildViewById(rootView, id);
      if (dimPhotoVote == null) {
        break missingId;
      }

      id = R.id.iv_closeLeft;
      ImageView ivCloseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLeft == null) {
        break missingId;
      }

      id = R.id.iv_closeRight;
      ImageView ivCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_leftCamera;
      ImageView ivLeftCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCamera == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_rightCamera;
      ImageView ivRightCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCamera == null) {
        break missingId;
      }

      // The background is fetched as a plain View because this class only needs it to exist; its
      // contents are bound by PollOptionBinding.bind.
      id = R.id.layout_left_background;
      View layoutLeftBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftBackground == null) {
        break missingId;
      }
      // Binding happens right after the null check, so the left side is bound before the right
      // side is looked up. Any exception thrown inside PollOptionBinding.bind propagates out of
      // this bind call.
      PollOptionBinding binding_layoutLeftBackground = PollOptionBinding.bind(layoutLeftBackground);

      id = R.id.layout_right_background;
      View layoutRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightBackground == null) {
        break missingId;
      }
      // Same step for the right side. If the left nested bind has already thrown, this line is
      // never reached.
      PollOptionBinding binding_layoutRightBackground = PollOptionBinding.bind(layoutRightBackground);

      id = R.id.tv_versus;
      TextView tvVersus = ViewBindings.findChildViewById(rootView, id);
      if (tvVersus == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the raw background views.
      return new PhotoVoteBinding((ConstraintLayout) rootView, dimPhotoVote, ivCloseLeft,
          ivCloseRight, ivLeft, ivLeftCamera, ivRight, ivRightCamera, binding_layoutLeftBackground,
          binding_layoutRightBackground, tvVersus);
    }
    // If both iv_leftCamera and tv_versus are missing, iv_leftCamera is reported, because the
    // block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
