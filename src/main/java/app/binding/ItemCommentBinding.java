/*
 * Binds the item_comment layout: a ConstraintLayout root and eleven child views for one comment
 * row, including a nested RecyclerView, all as final fields. inflate builds the tree and calls
 * bind; bind looks each child up below the root in a fixed order and either builds the holder or
 * throws naming the first absent id. itemLayout is not a separate child: bind fills it with the
 * root itself, so itemLayout and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final TextView btnNestedComment;

  /**
   * Points at the root view itself rather than at a child, so changing it changes the whole row.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final ImageView commentEtc;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView nestedComment;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfile;

  /**
   * Thirteen views in bind's order; itemLayout arrives as the same reference as rootView.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLike,
      @NonNull TextView btnNestedComment, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView commentContent, @NonNull TextView commentDate,
      @NonNull ImageView commentEtc, @NonNull ImageView ivPhoto, @NonNull TextView nestedComment,
      @NonNull RecyclerView nestedRecyclerView, @NonNull TextView tvLike,
      @NonNull TextView userName, @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnNestedComment = btnNestedComment;
    this.itemLayout = itemLayout;
    this.commentContent = commentContent;
    this.commentDate = commentDate;
    this.commentEtc = commentEtc;
    this.ivPhoto = ivPhoto;
    this.nestedComment = nestedComment;
    this.nestedRecyclerView = nestedRecyclerView;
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
   * Inflated against parent but not attached, so the root gets parent-based layout params and the
   * method returns the row root; attaching with a null parent fails at addView.
   */
  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout: it is cast once for itemLayout midway through and again
   * at construction.
   */
  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnNestedComment;
      TextView btnNestedComment = ViewBindings.findChildViewById(rootView, id);
      if (btnNestedComment == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so the root is taken by cast instead; a
      // root of another type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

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

      id = R.id.nestedComment;
      TextView nestedComment = ViewBindings.findChildViewById(rootView, id);
      if (nestedComment == null) {
        break missingId;
      }

      // The nested list is required like the other children; bind only finds it and does not
      // configure it.
      id = R.id.nestedRecyclerView;
      RecyclerView nestedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nestedRecyclerView == null) {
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

      return new ItemCommentBinding((ConstraintLayout) rootView, btnLike, btnNestedComment,
          itemLayout, commentContent, commentDate, commentEtc, ivPhoto, nestedComment,
          nestedRecyclerView, tvLike, userName, userProfile);
    }
    // Example: a row missing both commentDate and userName breaks at commentDate, so only
    // commentDate is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
