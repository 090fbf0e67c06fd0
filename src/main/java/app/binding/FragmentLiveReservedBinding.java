/*
 * Binds the fragment_live_reserved layout: a ConstraintLayout with an AppCompatTextView, three
 * ImageViews, a LinearLayout and four TextViews, each held in a final public field. inflate
 * produces the tree and hands it to bind; bind resolves the nine children in alphabetical id order
 * and throws as soon as one is absent, so a binding only exists when every field is non-null. The
 * object does nothing beyond getRoot and those fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentLiveReservedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvLiveReservedDate;

  @NonNull
  public final TextView tvLiveReservedLabel;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvShare;

  /**
   * Argument order must match the call at the end of bind; several arguments share a type (four
   * TextViews, three ImageViews), so swapping two would compile yet bind the wrong views.
   */
  private FragmentLiveReservedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvOk, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llShare,
      @NonNull TextView tvLiveReservedDate, @NonNull TextView tvLiveReservedLabel,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.actvOk = actvOk;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.llShare = llShare;
    this.tvLiveReservedDate = tvLiveReservedDate;
    this.tvLiveReservedLabel = tvLiveReservedLabel;
    this.tvLiveTitle = tvLiveTitle;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but without attaching lets the root take layout params from parent while
   * the method still returns the root itself; addView then attaches it when asked, which requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentLiveReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_reserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches beneath rootView, so an id placed on the root itself would not be found;
   * the root must also be a ConstraintLayout for the cast at construction.
   */
  @NonNull
  public static FragmentLiveReservedBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.actv_ok;
      AppCompatTextView actvOk = ViewBindings.findChildViewById(rootView, id);
      if (actvOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_live_reserved_date;
      TextView tvLiveReservedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReservedDate == null) {
        break missingId;
      }

      id = R.id.tv_live_reserved_label;
      TextView tvLiveReservedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveReservedLabel == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentLiveReservedBinding((ConstraintLayout) rootView, actvOk, ivClose, ivShare,
          ivThumbnail, llShare, tvLiveReservedDate, tvLiveReservedLabel, tvLiveTitle, tvShare);
    }
    // Example: a layout lacking both ll_share and tv_share stops at ll_share, so the message names
    // ll_share and tv_share is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
