/*
 * Gives typed access to eight views under a ConstraintLayout root: two areas, two count texts,
 * three icons and a divider. There is no inflate method: bind must be given a view already
 * inflated elsewhere, for example one included in a larger layout. It returns a binding only when
 * every child is found by ID. A missing child ends the lookup and is reported by resource name in
 * a NullPointerException, and the lookup order decides which ID is named when several are absent.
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

public final class CommentLikeAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commentArea;

  @NonNull
  public final ConstraintLayout likeArea;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView scrapIcon;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final View metaDivider;

  private CommentLikeAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentArea, @NonNull ConstraintLayout likeArea,
      @NonNull TextView commentCountText, @NonNull ImageView commentIcon,
      @NonNull ImageView likeIcon, @NonNull ImageView scrapIcon, @NonNull TextView likeCountText,
      @NonNull View metaDivider) {
    this.rootView = rootView;
    this.commentArea = commentArea;
    this.likeArea = likeArea;
    this.commentCountText = commentCountText;
    this.commentIcon = commentIcon;
    this.likeIcon = likeIcon;
    this.scrapIcon = scrapIcon;
    this.likeCountText = likeCountText;
    this.metaDivider = metaDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentLikeAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow a fixed order: comment area, like area, comment count, comment icon, like
    // icon, scrap icon, like count, divider.
    missingId: {
      id = R.id.cl_comment_area;
      // findChildViewById returns a generic type, so a view of the wrong class at this ID fails
      // with ClassCastException on this assignment instead of reaching the missing-ID path.
      ConstraintLayout commentArea = ViewBindings.findChildViewById(rootView, id);
      if (commentArea == null) {
        break missingId;
      }

      id = R.id.cl_like_area;
      ConstraintLayout likeArea = ViewBindings.findChildViewById(rootView, id);
      if (likeArea == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.icComment;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.icLike;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_scrap;
      ImageView scrapIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrapIcon == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.view_meta_divider;
      View metaDivider = ViewBindings.findChildViewById(rootView, id);
      if (metaDivider == null) {
        break missingId;
      }

      // rootView is cast only here, after all eight lookups succeed, and it must be a
      // ConstraintLayout.
      return new CommentLikeAreaBinding((ConstraintLayout) rootView, commentArea, likeArea,
          commentCountText, commentIcon, likeIcon, scrapIcon, likeCountText, metaDivider);
    }
    // For example, if icLike is absent, lookups stop there and the message names icLike even if
    // later IDs are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
