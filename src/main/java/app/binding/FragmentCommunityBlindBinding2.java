/*
 * Binds the views of the fragment_community_blind_main layout; note that the class name does not
 * match the layout name. The binding covers a TabLayout, a ViewPager2, a RealtimeBlurView,
 * login-area layouts and texts, and two included layouts, each of which is wrapped in its own
 * binding type through that type's bind. inflate creates the tree and calls bind. bind checks ids
 * in a fixed order and throws on the first one that is missing. rootLayout is not looked up by id;
 * it is the root itself, so getRoot() and rootLayout return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class FragmentCommunityBlindBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blindLoginLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout topAreaLayout;

  @NonNull
  public final TabLayout communityTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PostImageBinding postButton;

  @NonNull
  public final BottomMenuBinding shortcut;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View backgroundView;

  private FragmentCommunityBlindBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blindLoginLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout topAreaLayout, @NonNull TabLayout communityTab,
      @NonNull ViewPager2 pager, @NonNull PostImageBinding postButton,
      @NonNull BottomMenuBinding shortcut, @NonNull LinearLayout loginLayout,
      @NonNull RealtimeBlurView blurView, @NonNull TextView labelText, @NonNull TextView loginText,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.blindLoginLayout = blindLoginLayout;
    this.rootLayout = rootLayout;
    this.topAreaLayout = topAreaLayout;
    this.communityTab = communityTab;
    this.pager = pager;
    this.postButton = postButton;
    this.shortcut = shortcut;
    this.loginLayout = loginLayout;
    this.blurView = blurView;
    this.labelText = labelText;
    this.loginText = loginText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBlindBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; with attachToParent true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.fragment_community_blind_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBlindBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns its id before searching, so after a break id holds the first missing
    // one. For example, if cl_blind_login and cl_top_area exist but communityTab does not, the
    // exception names communityTab.
    missingId: {
      id = R.id.cl_blind_login;
      ConstraintLayout blindLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (blindLoginLayout == null) {
        break missingId;
      }

      // This is the root cast directly, with no id lookup, so it can never be missing. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cl_top_area;
      ConstraintLayout topAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAreaLayout == null) {
        break missingId;
      }

      id = R.id.communityTab;
      TabLayout communityTab = ViewBindings.findChildViewById(rootView, id);
      if (communityTab == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.layout_post_button;
      // The included layout is first found as a plain View. Only after the null check is it handed
      // to PostImageBinding.bind, which binds that subtree rather than the whole fragment.
      View layoutPostButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostButton == null) {
        break missingId;
      }
      PostImageBinding postButton = PostImageBinding.bind(layoutPostButton);

      id = R.id.layout_shortcut;
      // Same two-step pattern as the post button: find the include's root by id, check it for
      // null, then wrap it with BottomMenuBinding.bind.
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      BottomMenuBinding shortcut = BottomMenuBinding.bind(layoutShortcut);

      id = R.id.ll_blind_login;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.rbv_blind;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.view_background;
      // This is looked up as a plain View, so any widget type under view_background satisfies it.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters share a
      // type (four ConstraintLayouts, two TextViews), so a swapped pair would still compile but
      // bind the wrong views.
      return new FragmentCommunityBlindBinding2((ConstraintLayout) rootView, blindLoginLayout,
          rootLayout, topAreaLayout, communityTab, pager, postButton, shortcut, loginLayout,
          blurView, labelText, loginText, backgroundView);
    }
    // getResourceName converts the int id left by the failed step into a "package:id/name" string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
