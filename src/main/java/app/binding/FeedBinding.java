/*
 * Binds the feed layout's views into typed fields. inflate creates the layout without attaching
 * it, adds it to the parent only when asked, and passes the new root to bind. bind looks up the
 * compose view first, then the shortcut bar, which it wraps in its own BottomMenuBinding, and
 * fails with the id of the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * Holds the views of fragment_feed: the compose view for the feed list and the shortcut bar.
 */
public final class FeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BottomMenuBinding layoutShortcut;

  private FeedBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull BottomMenuBinding layoutShortcut) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.layoutShortcut = layoutShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself rather than the parent, which
    // is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; id still holds the id that was just searched
    // for, and the code after the block reports it.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      BottomMenuBinding binding_layoutShortcut = BottomMenuBinding.bind(layoutShortcut);

      return new FeedBinding((ConstraintLayout) rootView, composeView, binding_layoutShortcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
