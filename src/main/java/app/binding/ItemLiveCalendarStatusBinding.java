/*
 * Binds one row of the item_live_calendar_status layout to typed fields: four ConstraintLayout
 * Groups, six image views and eight text views. Compared with the day-row binding in the same
 * package, it adds group_profile, checked right after group_meta, so eighteen children must be
 * present. inflate hands the unattached row to bind, which resolves every child by id in
 * alphabetical order and throws with the first missing id's name. Since each field is final and
 * set once, a caller can hold the binding alongside its row and read views without further
 * lookups.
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

public final class ItemLiveCalendarStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupDate;

  @NonNull
  public final Group groupLike;

  @NonNull
  public final Group groupMeta;

  /**
   * Group referencing views by id; setting its visibility applies to all of them, while the
   * referenced views stay ordinary children of the root layout.
   */
  @NonNull
  public final Group groupProfile;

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
   * Private constructor; bind is the only path, so none of these nineteen references can be null.
   */
  private ItemLiveCalendarStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDate, @NonNull Group groupLike, @NonNull Group groupMeta,
      @NonNull Group groupProfile, @NonNull ImageView ivAlarm, @NonNull ImageView ivLike,
      @NonNull ImageView ivProfile, @NonNull ImageView ivSetting, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivViewCount, @NonNull TextView tvCategory, @NonNull TextView tvDate,
      @NonNull TextView tvLikeCount, @NonNull TextView tvNickName, @NonNull TextView tvParticipant,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupDate = groupDate;
    this.groupLike = groupLike;
    this.groupMeta = groupMeta;
    this.groupProfile = groupProfile;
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
  public static ItemLiveCalendarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachToParent true adds the root with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_live_calendar_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCalendarStatusBinding bind(@NonNull View rootView) {
    // After any break, id still holds the lookup that failed, which is what the message below
    // reports.
    int id;
    missingId: {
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

      // A layout that has the other three groups but no group_profile fails here, with id set to
      // R.id.group_profile.
      id = R.id.group_profile;
      Group groupProfile = ViewBindings.findChildViewById(rootView, id);
      if (groupProfile == null) {
        break missingId;
      }

      // The image views are checked in id order from iv_alarm to iv_view_count; with iv_setting
      // and iv_thumbnail both absent, only iv_setting is reported.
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

      // Text views come last, from tv_category to tv_title, so a missing tv_title is only detected
      // after all seventeen earlier lookups succeed.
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

      // Argument order must match the constructor exactly; with eight TextViews and six ImageViews
      // of the same types, a swap compiles yet binds the wrong view.
      return new ItemLiveCalendarStatusBinding((ConstraintLayout) rootView, groupDate, groupLike,
          groupMeta, groupProfile, ivAlarm, ivLike, ivProfile, ivSetting, ivThumbnail, ivViewCount,
          tvCategory, tvDate, tvLikeCount, tvNickName, tvParticipant, tvStatus, tvTime, tvTitle);
    }
    // The resource name, in package:type/entry form, makes the NullPointerException message
    // identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
