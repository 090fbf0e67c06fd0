/*
 * Collects the fragment_notice views under a ConstraintLayout root: an AppBarLayout, a
 * CollapsingToolbarLayout, a CoordinatorLayout, an ImageView, two TextViews, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and defers to bind, which resolves the eight ids in
 * order and throws on the first one it cannot find, so a constructed binding always has every
 * field set. Several fields are named differently from their ids: backButton comes from icBackBtn,
 * titleText from notificationTitle and refreshLayout from swipeLayout. The field name therefore
 * does not predict the id.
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

/**
 * Unlike the public fields, rootView is private and is reached through getRoot, which returns it
 * typed as ConstraintLayout.
 */
public final class NoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Found under the id container. It is a CoordinatorLayout and a different view from the
   * ConstraintLayout root, because bind searches only beneath rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Looked up under icBackBtn, not under a name taken from the field.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView noticeList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  private NoticeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull ImageView backButton, @NonNull TextView titleText,
      @NonNull RecyclerView noticeList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.backButton = backButton;
    this.titleText = titleText;
    this.noticeList = noticeList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      // The generic lookup casts to CollapsingToolbarLayout on assignment, so another view type
      // under collapsingToolbar throws ClassCastException rather than reaching the null check.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      // The TextView is stored as titleText even though its id is notificationTitle.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_notice;
      RecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      // tv_empty is the same id name used by the event history layout. R.id values are shared
      // across layouts, and the search is limited to this rootView, so each binding finds its own
      // view.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if rootView is any other type.
      return new NoticeBinding((ConstraintLayout) rootView, appBar, collapsingToolbar, container,
          backButton, titleText, noticeList, refreshLayout, emptyText);
    }
    // If appBar is found but collapsingToolbar is not, id still equals R.id.collapsingToolbar
    // here, so the message ends in id/collapsingToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
