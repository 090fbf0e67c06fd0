/*
 * Binds the fragment_community_event layout, giving a ConstraintLayout root plus its RecyclerView
 * and SwipeRefreshLayout as final fields. inflate builds the view tree and delegates to bind,
 * which checks that both children exist before constructing the immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentCommunityEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView communityEventRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommunityEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView communityEventRecyclerView,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.communityEventRecyclerView = communityEventRecyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached but against parent, so the root's layout params come from
   * parent, and only then added; this way the binding's root is the new view, not parent. Passing
   * true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentCommunityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only below rootView, recycler first, then swipe layout; the root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentCommunityEventBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.communityEventRecyclerView;
      RecyclerView communityEventRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityEventRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentCommunityEventBinding((ConstraintLayout) rootView,
          communityEventRecyclerView, swipeLayout);
    }
    // If both children are missing, id still equals the recycler's id, since the first failed
    // lookup breaks out before the second runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
