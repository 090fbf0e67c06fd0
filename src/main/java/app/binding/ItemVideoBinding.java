/*
 * Binds the item_video layout: background and shape images, play, like and comment icons, an
 * ExoPlayer PlayerView, and text views for category, title and play, like and comment counts.
 * inflate creates the root from the layout and passes it to bind, which looks up all eleven
 * children in a fixed order. Only when every lookup succeeds is the private constructor called, so
 * each public field of an instance is non-null.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.welroza.mybeautip.plus.app.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShapeBackground;

  /**
   * Holds only the ExoPlayer view reference; this class attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShapeBackground, @NonNull PlayerView playerView,
      @NonNull TextView tvCategory, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvPlayCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivShapeBackground = ivShapeBackground;
    this.playerView = playerView;
    this.tvCategory = tvCategory;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is a separate addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every path inside the block either returns a binding or breaks out, so reaching the code
    // after it means some lookup returned null.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_shape_background;
      ImageView ivShapeBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivShapeBackground == null) {
        break missingId;
      }

      // This id is spelled in camelCase while most ids here use underscores, and ids such as
      // tv_commentCount mix both; the layout must use exactly these spellings or bind throws.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // R.id values are shared across layouts, and tv_category also appears in the community vote
      // layout; the lookup is scoped to this rootView, so it finds this layout's own view.
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_commentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_likeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_playCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the compiler checks types,
      // but swapping two views of the same type, such as ivLike and ivComment, would go unnoticed.
      return new ItemVideoBinding((ConstraintLayout) rootView, ivBackground, ivComment, ivLike,
          ivPlay, ivShapeBackground, playerView, tvCategory, tvCommentCount, tvLikeCount,
          tvPlayCount, tvTitle);
    }
    // Example: if every view before tv_likeCount exists and tv_likeCount is missing, the message
    // names tv_likeCount, and tv_playCount and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
