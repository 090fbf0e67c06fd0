/*
 * View binding for a community list screen holding a RecyclerView and a SwipeRefreshLayout under a
 * ConstraintLayout root. inflate creates the layout unattached, adds it to the parent if asked,
 * and then calls bind. bind looks up both children by id and throws naming the first one it cannot
 * find.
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

public final class FragmentCommunityBlindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blindList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCommunityBlindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView blindList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.blindList = blindList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_community_blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBlindBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Order matters for the error message: rv_blind is checked first, so if both views are absent
    // the message names rv_blind.
    missingId: {
      id = R.id.rv_blind;
      RecyclerView blindList = ViewBindings.findChildViewById(rootView, id);
      if (blindList == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws.
      return new FragmentCommunityBlindBinding((ConstraintLayout) rootView, blindList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
