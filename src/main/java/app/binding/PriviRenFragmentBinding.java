/*
 * Binds fragment_video_contents: inflate creates the layout and bind finds a coordinator
 * container, a top area, a tab strip, a title and a video ViewPager2. It also hands an included
 * block to BottomMenuBinding. bind checks the ids in sequence and returns only once every view and
 * the nested binding exist; otherwise it throws with the first missing id. The fields are public
 * and final for callers to wire up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

/**
 * Binding for fragment_video_contents. It nests BottomMenuBinding for the included shortcut
 * layout, and contentLayout is the root itself.
 */
public final class PriviRenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is a CoordinatorLayout found by id inside the ConstraintLayout root, not the root
   * itself.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final BottomMenuBinding shortcutLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 videoPager;

  private PriviRenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout topArea, @NonNull BottomMenuBinding shortcutLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ViewPager2 videoPager) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.topArea = topArea;
    this.shortcutLayout = shortcutLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.videoPager = videoPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriviRenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attachToParent false so the parent only provides LayoutParams. The addView
    // below runs on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriviRenFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // cl_container is the first id checked, so its absence is reported even when later views are
      // also missing.
      id = R.id.cl_container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast happens after the container lookup, so a missing cl_container is reported
      // before a wrong root type would surface as ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cl_top_area;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      // The include is found as a plain View first, so its absence reports layout_shortcut. Only
      // then is it passed to BottomMenuBinding.bind for the views inside it.
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      // BottomMenuBinding.bind runs before tl_tab, tv_title and vp_video are looked up, so if it
      // throws, those later ids are never checked.
      BottomMenuBinding shortcutLayout = BottomMenuBinding.bind(layoutShortcut);

      id = R.id.tl_tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp_video;
      ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      return new PriviRenFragmentBinding((ConstraintLayout) rootView, container, contentLayout,
          topArea, shortcutLayout, tabLayout, titleText, videoPager);
    }
    // id holds the lookup that broke out; getResourceName turns it into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
