/*
 * Binds fragment_acting_history, a screen with a back image, a label, a TabLayout and a
 * ViewPager2: inflate creates it and bind finds those four by id. The root is exposed twice, as
 * rootView through getRoot and as contentLayout, both set from the same cast. Callers read the
 * public final fields after a successful bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class GarvoVoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ViewPager2 viewPager;

  private GarvoVoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBack,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvLabel = tvLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarvoVoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's LayoutParams.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_acting_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarvoVoFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // contentLayout is the root itself, cast before any lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any missing id can be
      // reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The tab and pager ids are looked up separately; bind only finds them and does not connect
      // the tabs to the pager.
      id = R.id.tl_my_activity;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vp_my_activity;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new GarvoVoFragmentBinding((ConstraintLayout) rootView, contentLayout, ivBack,
          tabLayout, tvLabel, viewPager);
    }
    // id here is the last one assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
