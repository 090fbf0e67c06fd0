/*
 * Gives typed access to six views of a screen with a TabLayout, a ViewPager2, two images and two
 * text labels. Only bind is offered, so the caller must supply a tree it has already inflated.
 * bind checks each required child in turn and throws with the name of the first missing id. The
 * root is cast to ConstraintLayout, so the tree's top view must be one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class BroadcastHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLive;

  /**
   * The tab strip and the pager are separate fields. This binding does not connect tabs to pages,
   * so the caller must do that.
   */
  @NonNull
  public final TabLayout tlBroadcastHistory;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvVodInfo;

  @NonNull
  public final ViewPager2 vpBroadcastHistory;

  private BroadcastHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLive, @NonNull TabLayout tlBroadcastHistory,
      @NonNull TextView tvLabel, @NonNull TextView tvVodInfo,
      @NonNull ViewPager2 vpBroadcastHistory) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLive = ivLive;
    this.tlBroadcastHistory = tlBroadcastHistory;
    this.tvLabel = tvLabel;
    this.tvVodInfo = tvVodInfo;
    this.vpBroadcastHistory = vpBroadcastHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order the fields are declared. If several views are missing, only the first
   * in that order is named in the exception.
   */
  @NonNull
  public static BroadcastHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block with id left at the failed lookup, which the code
    // after the block turns into a message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.tl_broadcast_history;
      TabLayout tlBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (tlBroadcastHistory == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_vod_info;
      TextView tvVodInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVodInfo == null) {
        break missingId;
      }

      id = R.id.vp_broadcast_history;
      ViewPager2 vpBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpBroadcastHistory == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all six lookups pass. A root of another
      // type then throws ClassCastException rather than the missing-view error.
      return new BroadcastHistoryBinding((ConstraintLayout) rootView, ivBack, ivLive,
          tlBroadcastHistory, tvLabel, tvVodInfo, vpBroadcastHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, whose message carries the full resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
