/*
 * Binds the item_nested_comment layout, a ConstraintLayout root with eight child views for one
 * reply row, exposed as final fields. It matches the comment row binding minus btnNestedComment,
 * nestedComment, nestedRecyclerView and itemLayout, and reuses the same ids such as btnLike,
 * commentContent and iv_photo; because every lookup is scoped to the given root, each id resolves
 * within that row's own tree. inflate creates the tree and delegates to bind, which builds the
 * holder only when all eight children are found.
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

public final class ItemNestedCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final ImageView commentEtc;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Argument order follows bind's lookups; with several ImageViews and TextViews side by side, a
   * swapped pair would still compile.
   */
  private ItemNestedCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull TextView commentContent, @NonNull TextView commentDate,
      @NonNull ImageView commentEtc, @NonNull ImageView ivPhoto, @NonNull TextView tvLike,
      @NonNull TextView userName, @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.commentContent = commentContent;
    this.commentDate = commentDate;
    this.commentEtc = commentEtc;
    this.ivPhoto = ivPhoto;
    this.tvLike = tvLike;
    this.userName = userName;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the returned binding is rooted at the row; true
   * for attachToParent then adds it, and needs parent non-null.
   */
  @NonNull
  public static ItemNestedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nested_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast at construction; each lookup searches only
   * beneath it.
   */
  @NonNull
  public static ItemNestedCommentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.commentContent;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.commentDate;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.commentEtc;
      ImageView commentEtc = ViewBindings.findChildViewById(rootView, id);
      if (commentEtc == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfile;
      ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      return new ItemNestedCommentBinding((ConstraintLayout) rootView, btnLike, commentContent,
          commentDate, commentEtc, ivPhoto, tvLike, userName, userProfile);
    }
    // Example: with iv_photo absent the lookups stop there, and tv_like, userName and userProfile
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
