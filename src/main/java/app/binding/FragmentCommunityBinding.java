/*
 * Holds typed references to the views of the fragment_community layout for data binding, along
 * with a protected mViewModel field of type CommunityMainFragment. Callers get an instance through
 * either inflate overload. The three-argument form fills in the default binding component and
 * forwards to the four-argument form. That form hands layout inflation and field wiring to
 * ViewDataBinding.inflateInternal. The constructor only stores the views it is given, and every
 * public field is final, so each is set once.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.domain.community.main.CommunityMainFragment;
import com.welroza.mybeautip.plus.app.R;

public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView headerImage;

  /**
   * emptyState and loadingState are nested bindings rather than plain views, so the children of
   * those included layouts are reached through their own fields.
   */
  @NonNull
  public final PostImageBinding emptyState;

  @NonNull
  public final BottomMenuBinding loadingState;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  /**
   * Protected so that subclasses can read and assign it; it is not final, unlike the view fields
   * above.
   */
  protected CommunityMainFragment mViewModel;

  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout,
      ConstraintLayout headerLayout, CollapsingToolbarLayout collapsingToolbar,
      ViewPager2 viewPager, ImageView headerImage, PostImageBinding emptyState,
      BottomMenuBinding loadingState, TabLayout tabs, TextView title) {
    // The binding component, root view and local field count go to ViewDataBinding before any view
    // field is assigned here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
    this.headerImage = headerImage;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    this.tabs = tabs;
    this.title = title;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using DataBindingUtil.getDefaultComponent() makes this overload behave exactly like the
    // four-argument one called with the globally set default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the result type as FragmentCommunityBinding. Inflating
    // R.layout.fragment_community, attaching it to root and finding the views all happen inside
    // inflateInternal.
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }
}
