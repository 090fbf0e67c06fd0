/*
 * Binds one row of the item_live_calendar_day layout to typed fields: three ConstraintLayout
 * Groups, six image views and eight text views. inflate returns the row unattached unless asked,
 * and bind resolves all seventeen children by id, aborting with the resource name of the first one
 * missing. The Groups let a caller hide or show several referenced views with one visibility
 * change, while the single fields carry per-item content. A binding holds only final references,
 * so it can be kept and reused for as long as its root view lives.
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

public final class ItemLiveCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group only controls the visibility of the views it references; those views
   * stay direct children of the layout, not of the Group.
   */
  @NonNull
  public final Group groupDate;

  @NonNull
  public final Group groupLike;

  @NonNull
  public final Group groupMeta;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvParticipant;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private ItemLiveCalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupDate,
      @NonNull Group groupLike, @NonNull Group groupMeta, @NonNull ImageView ivAlarm,
      @NonNull ImageView ivLike, @NonNull ImageView ivProfile, @NonNull ImageView ivSetting,
      @NonNull ImageView ivThumbnail, @NonNull ImageView ivViewCount, @NonNull TextView tvCategory,
      @NonNull TextView tvDate, @NonNull TextView tvLikeCount, @NonNull TextView tvNickName,
      @NonNull TextView tvParticipant, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupDate = groupDate;
    this.groupLike = groupLike;
    this.groupMeta = groupMeta;
    this.ivAlarm = ivAlarm;
    this.ivLike = ivLike;
    this.ivProfile = ivProfile;
    this.ivSetting = ivSetting;
    this.ivThumbnail = ivThumbnail;
    this.ivViewCount = ivViewCount;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvLikeCount = tvLikeCount;
    this.tvNickName = tvNickName;
    this.tvParticipant = tvParticipant;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, then added by hand only when attachToParent is true; in that
    // case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_live_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCalendarDayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is exactly the view that failed.
    int id;
    missingId: {
      // Ids are checked alphabetically: groups, then iv_ entries, then tv_ entries. If iv_like and
      // tv_date are both absent, the loop stops at iv_like and only that id reaches the message.
      id = R.id.group_date;
      Group groupDate = ViewBindings.findChildViewById(rootView, id);
      if (groupDate == null) {
        break missingId;
      }

      id = R.id.group_like;
      Group groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.group_meta;
      Group groupMeta = ViewBindings.findChildViewById(rootView, id);
      if (groupMeta == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_view_count;
      ImageView ivViewCount = ViewBindings.findChildViewById(rootView, id);
      if (ivViewCount == null) {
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

      id = R.id.tv_participant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // Arguments follow the constructor's parameter order; because many share a type, swapping
      // two TextViews would still compile but wire each field to the wrong view.
      return new ItemLiveCalendarDayBinding((ConstraintLayout) rootView, groupDate, groupLike,
          groupMeta, ivAlarm, ivLike, ivProfile, ivSetting, ivThumbnail, ivViewCount, tvCategory,
          tvDate, tvLikeCount, tvNickName, tvParticipant, tvStatus, tvTime, tvTitle);
    }
    // getResourceName converts the int id into package:type/entry text so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
