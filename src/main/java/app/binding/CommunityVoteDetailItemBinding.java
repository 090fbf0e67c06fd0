/*
 * Binds item_community_vote_detail: inflate builds the layout and bind collects eight views below
 * the root, one of them an included block wrapped in its own binding. bind checks the ids one
 * after another and builds the object only once every lookup succeeds. A caller therefore gets
 * either all fields set or an exception naming the first missing id. The fields are public and
 * final, set once in the private constructor.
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

/**
 * Binding for item_community_vote_detail. layoutPhoto wraps the included layout_photo through
 * PhotoVoteBinding.
 */
public final class CommunityVoteDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView viewCountIcon;

  @NonNull
  public final PhotoVoteBinding layoutPhoto;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView viewCountText;

  private CommunityVoteDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreButton, @NonNull ImageView profileImage,
      @NonNull ImageView viewCountIcon, @NonNull PhotoVoteBinding photoLayout,
      @NonNull TextView contentText, @NonNull TextView dateText,
      @NonNull TextView nickNameText, @NonNull TextView viewCountText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.profileImage = profileImage;
    this.viewCountIcon = viewCountIcon;
    // The parameter photoLayout is stored in the field layoutPhoto; both names refer to the same
    // PhotoVoteBinding.
    this.layoutPhoto = photoLayout;
    this.contentText = contentText;
    this.dateText = dateText;
    this.nickNameText = nickNameText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityVoteDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attachToParent false so the parent only supplies LayoutParams. The root is
    // added by hand below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_vote_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityVoteDetailItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // Lookup order is btnEtc, iv_profile, iv_view_count, layout_photo, tv_content, tv_date,
      // tv_nick_name, tv_view_Count. For example, if iv_profile and tv_date are both absent, the
      // exception names iv_profile, because the break happens at the first null.
      id = R.id.btnEtc;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.iv_view_count;
      ImageView viewCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCountIcon == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      // The include is found as a plain View, so its absence reports layout_photo. It is then
      // bound by PhotoVoteBinding.bind.
      View layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }
      // The nested binding runs here, before tv_content and the rest are looked up. If it throws,
      // that exception leaves bind before any later id is checked.
      PhotoVoteBinding photoLayout = PhotoVoteBinding.bind(layoutPhoto);

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_view_Count;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      return new CommunityVoteDetailItemBinding((ConstraintLayout) rootView, moreButton,
          profileImage, viewCountIcon, photoLayout, contentText, dateText, nickNameText,
          viewCountText);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as written in the layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
