/*
 * Binds the fragment_notification layout and exposes eleven typed views found under its root
 * ConstraintLayout: an app bar, collapsing toolbar, CoordinatorLayout, SwipeRefreshLayout,
 * RecyclerView, title and empty-state texts, and read-all and back controls. Both inflate and
 * direct callers go through bind, which checks the ids one at a time in a fixed order. The first
 * absent id stops the search and becomes the exception message, so later ids are not checked. The
 * constructor runs only when every lookup succeeded, so no field of an instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welroza.mybeautip.plus.app.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnReadAll;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView emptyItem;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final ImageView icReadAll;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Typed as a plain View, so callers get only View methods such as click listeners or visibility
   * on it, with no cast needed.
   */
  @NonNull
  public final View readAllZone;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView btnReadAll,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull TextView emptyItem, @NonNull ImageView icBackBtn, @NonNull ImageView icReadAll,
      @NonNull RecyclerView notificationRecyclerView, @NonNull TextView notificationTitle,
      @NonNull View readAllZone, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnReadAll = btnReadAll;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.emptyItem = emptyItem;
    this.icBackBtn = icBackBtn;
    this.icReadAll = icReadAll;
    this.notificationRecyclerView = notificationRecyclerView;
    this.notificationTitle = notificationTitle;
    this.readAllZone = readAllZone;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; the
    // addView below does the attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id just tried,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnReadAll;
      // Found views are assigned through findChildViewById's type parameter, so a view whose class
      // differs from the declared local type fails with ClassCastException at the assignment
      // rather than yielding null.
      TextView btnReadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnReadAll == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Unlike rootView, container is a separate CoordinatorLayout found by its own id, so the two
      // fields hold different objects.
      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyItem;
      TextView emptyItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyItem == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.icReadAll;
      ImageView icReadAll = ViewBindings.findChildViewById(rootView, id);
      if (icReadAll == null) {
        break missingId;
      }

      id = R.id.notificationRecyclerView;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.readAllZone;
      View readAllZone = ViewBindings.findChildViewById(rootView, id);
      if (readAllZone == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to ConstraintLayout here,
      // so a root of another type fails only after the checks.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, appBar, btnReadAll,
          collapsingToolbar, container, emptyItem, icBackBtn, icReadAll, notificationRecyclerView,
          notificationTitle, readAllZone, swipeLayout);
    }
    // Example: if appBar and btnReadAll exist but collapsingToolbar does not, id is
    // R.id.collapsingToolbar and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
