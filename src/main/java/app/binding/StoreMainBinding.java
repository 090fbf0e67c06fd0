/*
 * Binds the fragment_store_main layout: a ConstraintLayout root holding another ConstraintLayout,
 * a ComposeView, a TextView and an included block wrapped in its own BottomMenuBinding. inflate
 * creates the tree and calls bind. bind resolves the ids in order, builds the nested binding from
 * the included view, and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class StoreMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final ComposeView store;

  /**
   * This field is a second binding object, not a view. The views it exposes belong to the subtree
   * found under layout_shortcut.
   */
  @NonNull
  public final BottomMenuBinding shortcut;

  @NonNull
  public final TextView title;

  private StoreMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topArea,
      @NonNull ComposeView store, @NonNull BottomMenuBinding shortcut, @NonNull TextView title) {
    this.rootView = rootView;
    this.topArea = topArea;
    this.store = store;
    this.shortcut = shortcut;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_store_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_top_area;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.cv_store;
      // The view under cv_store must be a ComposeView, or the assignment throws
      // ClassCastException.
      ComposeView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      // Looked up as a plain View, so this null check covers only the included block's root; its
      // inner views are left to BottomMenuBinding.bind.
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      // This runs before the title lookup, so anything it throws surfaces before tv_title is
      // checked.
      BottomMenuBinding shortcut = BottomMenuBinding.bind(layoutShortcut);

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four ids are resolved; the ConstraintLayout cast throws
      // ClassCastException for a root of another type.
      return new StoreMainBinding((ConstraintLayout) rootView, topArea, store, shortcut, title);
    }
    // id holds the first failed lookup, for example R.id.tv_title when only the title is missing,
    // so the message ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
