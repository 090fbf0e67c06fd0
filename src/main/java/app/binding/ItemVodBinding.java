/*
 * Binds item_vod, a list item with a thumbnail, a profile, counts and several text labels: inflate
 * creates the layout and bind looks up fifteen child views by id before building the holder. A
 * lookup that returns null stops the walk at once. The object therefore exists only when every
 * view was found, and otherwise the exception names the first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views listed
   * in its constraint_referenced_ids together.
   */
  @NonNull
  public final Group groupProfile;

  @NonNull
  public final ImageView ivLikeCount;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivScrap;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final ImageView ivVodThumbnail;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvVod;

  @NonNull
  public final TextView tvVodOpen;

  /**
   * The private constructor only stores references; instances come from bind, after every view is
   * known to be non-null.
   */
  private ItemVodBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupProfile,
      @NonNull ImageView ivLikeCount, @NonNull ImageView ivProfile, @NonNull ImageView ivScrap,
      @NonNull ImageView ivViewCount, @NonNull ImageView ivVodThumbnail,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNickName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvViewCount, @NonNull TextView tvVod, @NonNull TextView tvVodOpen) {
    this.rootView = rootView;
    this.groupProfile = groupProfile;
    this.ivLikeCount = ivLikeCount;
    this.ivProfile = ivProfile;
    this.ivScrap = ivScrap;
    this.ivViewCount = ivViewCount;
    this.ivVodThumbnail = ivVodThumbnail;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvLikeCount = tvLikeCount;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.tvVod = tvVod;
    this.tvVodOpen = tvVodOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded: the parent only lends LayoutParams, and the root is added
    // through addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVodBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order from group_profile to tv_vod_open. For example, if both
      // tv_time and tv_vod are missing, tv_time is reported, because the block breaks at the first
      // null and later ids are never tried.
      id = R.id.group_profile;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, rather than being reported as a missing id.
      Group groupProfile = ViewBindings.findChildViewById(rootView, id);
      if (groupProfile == null) {
        break missingId;
      }

      id = R.id.iv_like_count;
      ImageView ivLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeCount == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_scrap;
      ImageView ivScrap = ViewBindings.findChildViewById(rootView, id);
      if (ivScrap == null) {
        break missingId;
      }

      id = R.id.iv_view_count;
      ImageView ivViewCount = ViewBindings.findChildViewById(rootView, id);
      if (ivViewCount == null) {
        break missingId;
      }

      id = R.id.iv_vod_thumbnail;
      ImageView ivVodThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVodThumbnail == null) {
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

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tv_vod;
      TextView tvVod = ViewBindings.findChildViewById(rootView, id);
      if (tvVod == null) {
        break missingId;
      }

      id = R.id.tv_vod_open;
      TextView tvVodOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVodOpen == null) {
        break missingId;
      }

      // Arguments go to the constructor in declaration order. Several share the type ImageView or
      // TextView, so swapping two would still compile but bind the wrong views.
      return new ItemVodBinding((ConstraintLayout) rootView, groupProfile, ivLikeCount, ivProfile,
          ivScrap, ivViewCount, ivVodThumbnail, tvCategory, tvDate, tvLikeCount, tvNickName, tvTime,
          tvTitle, tvViewCount, tvVod, tvVodOpen);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is what callers of bind see for a layout lacking a
    // required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
