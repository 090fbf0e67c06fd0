/*
 * Binds one community feed row: profile and badge images, text fields for content, category, date
 * and nickname, and a ViewPager2 photo pager wrapped in a NestedScrollableHost with a
 * SpringDotsIndicator. One child, layout_content_meta, is an included layout and is wrapped in its
 * own CommentLikeAreaBinding instead of being exposed as a plain View. inflate creates the row
 * from R.layout.item_community and delegates to bind. bind checks eleven ids in declaration order,
 * and the first null ends the lookup and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.NestedScrollableHost;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ItemCommunityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final SpringDotsIndicator indicator;

  public final ImageView thumbnail;

  public final ImageView profile;

  /**
   * A nested binding for the included meta area, so callers reach its children through
   * layoutContentMeta rather than searching the row.
   */
  public final CommentLikeAreaBinding layoutContentMeta;

  public final NestedScrollableHost photoHost;

  public final TextView content;

  public final TextView category;

  public final TextView date;

  public final TextView nickName;

  public final ViewPager2 photoPager;

  private ItemCommunityBinding(ConstraintLayout rootView, Barrier barrier,
      SpringDotsIndicator indicator, ImageView thumbnail, ImageView profile,
      CommentLikeAreaBinding layoutContentMeta, NestedScrollableHost photoHost, TextView content,
      TextView category, TextView date, TextView nickName, ViewPager2 photoPager) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.indicator = indicator;
    this.thumbnail = thumbnail;
    this.profile = profile;
    this.layoutContentMeta = layoutContentMeta;
    this.photoHost = photoHost;
    this.content = content;
    this.category = category;
    this.date = date;
    this.nickName = nickName;
    this.photoPager = photoPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCommunityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The indicator and the pager are separate children here; bind only finds them and does not
      // connect the indicator to vp_photo.
      id = R.id.di_photo;
      SpringDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_drip_badge;
      // The field is named thumbnail, but it is filled from the view with id iv_drip_badge, so
      // code that changes this field acts on that view.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.layout_content_meta;
      // The included root is located as a plain View and null-checked like the others before the
      // nested bind. Because of this ordering, an absent include is reported as
      // layout_content_meta.
      View layoutContentMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentMeta == null) {
        break missingId;
      }
      // The nested bind runs before nsh_photo and the later ids are searched. Its own result or
      // failure therefore comes before any check of the remaining children.
      CommentLikeAreaBinding binding_layoutContentMeta = CommentLikeAreaBinding.bind(layoutContentMeta);

      id = R.id.nsh_photo;
      NestedScrollableHost photoHost = ViewBindings.findChildViewById(rootView, id);
      if (photoHost == null) {
        break missingId;
      }

      id = R.id.rmtv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // All eleven children were non-null to reach here. The root is cast to ConstraintLayout and
      // throws ClassCastException if the layout root has another type.
      return new ItemCommunityBinding((ConstraintLayout) rootView, barrier, indicator, thumbnail,
          profile, binding_layoutContentMeta, photoHost, content, category, date, nickName,
          photoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCommunityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attachment happens only on
    // request. This keeps the RecyclerView adapter pattern, with attachToParent false, working.
    View root = inflater.inflate(R.layout.item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
