/*
 * Binds the item_community_detail layout: a ConstraintLayout root holding twelve required
 * children, namely ImageViews, TextViews, a ViewPager2, a SpringDotsIndicator and a Barrier.
 * inflate builds the tree and delegates to bind, which looks up every child in a fixed order. bind
 * either returns a binding whose final fields are all non-null or throws a NullPointerException
 * naming the first ID it could not find, so a caller never receives a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.plus.app.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class CommunityDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final SpringDotsIndicator photoIndicator;

  @NonNull
  public final ImageView dripBadge;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView viewCountIcon;

  @NonNull
  public final TextView blindTitle;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final ViewPager2 photoPager;

  /**
   * Only bind calls this constructor, and only after all twelve lookups returned non-null, so
   * every field is set.
   */
  private CommunityDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ImageView menuButton,
      @NonNull SpringDotsIndicator photoIndicator, @NonNull ImageView dripBadge,
      @NonNull ImageView profileImage, @NonNull ImageView viewCountIcon, @NonNull TextView blindTitle,
      @NonNull TextView contentText, @NonNull TextView dateText, @NonNull TextView nickNameText,
      @NonNull TextView viewCountText, @NonNull ViewPager2 photoPager) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.menuButton = menuButton;
    this.photoIndicator = photoIndicator;
    this.dripBadge = dripBadge;
    this.profileImage = profileImage;
    this.viewCountIcon = viewCountIcon;
    this.blindTitle = blindTitle;
    this.contentText = contentText;
    this.dateText = dateText;
    this.nickNameText = nickNameText;
    this.viewCountText = viewCountText;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item view itself; attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_community_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDetailItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // reaches the error path below.
    int id;
    missingId: {
      // Lookups run in this fixed order; if both tv_date and vp_photo were missing, the exception
      // would name tv_date because it is checked first.
      id = R.id.barrier_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnEtc;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.di_photo;
      SpringDotsIndicator photoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicator == null) {
        break missingId;
      }

      id = R.id.iv_drip_badge;
      ImageView dripBadge = ViewBindings.findChildViewById(rootView, id);
      if (dripBadge == null) {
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

      id = R.id.tv_blind_title;
      TextView blindTitle = ViewBindings.findChildViewById(rootView, id);
      if (blindTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_view_count;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
      if (viewCountText == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown instead of the NullPointerException below.
      return new CommunityDetailItemBinding((ConstraintLayout) rootView, bottomBarrier, menuButton,
          photoIndicator, dripBadge, profileImage, viewCountIcon, blindTitle, contentText, dateText,
          nickNameText, viewCountText, photoPager);
    }
    // Reached only through a break; getResourceName converts the missing ID into its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
