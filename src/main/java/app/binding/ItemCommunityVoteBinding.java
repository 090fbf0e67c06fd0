/*
 * Binds the item_community_vote layout into typed fields, two of which are themselves bindings for
 * nested layouts: the meta area and the photo area. bind resolves views in a fixed order. For each
 * nested layout it first finds that layout's root view by id, then hands it to the nested
 * binding's own bind. A missing id at this level stops the search and is reported by resource
 * name.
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

import com.welroza.mybeautip.domain.custom.ReadMoreTextView;
import com.welroza.mybeautip.plus.app.R;

public final class ItemCommunityVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Wraps the view found at layout_content_meta, so the field name differs from the id it comes
   * from.
   */
  @NonNull
  public final CommentLikeAreaBinding contentMeta;

  @NonNull
  public final PhotoVoteBinding photo;

  @NonNull
  public final ReadMoreTextView rmtvContent;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNickName;

  private ItemCommunityVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfile, @NonNull CommentLikeAreaBinding contentMeta,
      @NonNull PhotoVoteBinding photo, @NonNull ReadMoreTextView rmtvContent,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.contentMeta = contentMeta;
    this.photo = photo;
    this.rmtvContent = rmtvContent;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root is detached and placement is left to the caller;
    // with true it is added to parent at once, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_community_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout_content_meta;
      // Only the nested layout's root is checked here; its inner views are resolved by
      // CommentLikeAreaBinding.bind on the following line.
      View layoutContentMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentMeta == null) {
        break missingId;
      }
      // Runs before the photo lookup, so the meta area's own bind is carried out even if a later
      // id at this level turns out to be missing.
      CommentLikeAreaBinding contentMeta = CommentLikeAreaBinding.bind(layoutContentMeta);

      id = R.id.layout_photo;
      View layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }
      PhotoVoteBinding photo = PhotoVoteBinding.bind(layoutPhoto);

      id = R.id.rmtv_content;
      ReadMoreTextView rmtvContent = ViewBindings.findChildViewById(rootView, id);
      if (rmtvContent == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // All seven fields are set here; contentMeta and photo are binding objects rather than
      // views, so callers reach the nested views through those bindings.
      return new ItemCommunityVoteBinding((ConstraintLayout) rootView, ivProfile, contentMeta,
          photo, rmtvContent, tvCategory, tvDate, tvNickName);
    }
    // Example: with iv_profile and layout_content_meta present but layout_photo absent, id is
    // R.id.layout_photo and the meta binding already built is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
