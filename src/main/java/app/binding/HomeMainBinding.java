/*
 * Binds the fragment_home_main layout: a top area, a title image, a ComposeView for the home
 * content and an included shortcut menu. inflate creates the tree and calls bind. bind resolves
 * the direct children by id, then hands the included subtree to BottomMenuBinding.bind and stores
 * the nested binding rather than the raw view. A missing view throws, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class HomeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopArea;

  /**
   * A ComposeView that holds the Compose part of the screen. The binding only exposes it, and
   * setting its content is left to the caller.
   */
  @NonNull
  public final ComposeView cvHome;

  @NonNull
  public final ImageView icTitleBar;

  /**
   * A nested binding, not a View. Reach the included views through its fields, and its root
   * through its getRoot.
   */
  @NonNull
  public final BottomMenuBinding layoutShortcut;

  private HomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopArea, @NonNull ComposeView cvHome,
      @NonNull ImageView icTitleBar, @NonNull BottomMenuBinding layoutShortcut) {
    this.rootView = rootView;
    this.clTopArea = clTopArea;
    this.cvHome = cvHome;
    this.icTitleBar = icTitleBar;
    this.layoutShortcut = layoutShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top area, Compose view, title image, then the included layout. The first one not
   * found ends the method with an exception.
   */
  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_top_area;
      ConstraintLayout clTopArea = ViewBindings.findChildViewById(rootView, id);
      if (clTopArea == null) {
        break missingId;
      }

      id = R.id.cv_home;
      ComposeView cvHome = ViewBindings.findChildViewById(rootView, id);
      if (cvHome == null) {
        break missingId;
      }

      id = R.id.ic_titleBar;
      ImageView icTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (icTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      // Found as a plain View because only its id is checked here. Its typed children are resolved
      // by the nested binding below.
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      // Binding of the included subtree is delegated to BottomMenuBinding.bind. That call runs
      // only after the include's own id has been found.
      BottomMenuBinding binding_layoutShortcut = BottomMenuBinding.bind(layoutShortcut);

      // Stores the nested binding, so callers never hold a raw reference to the include's root
      // view.
      return new HomeMainBinding((ConstraintLayout) rootView, clTopArea, cvHome, icTitleBar,
          binding_layoutShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
