/*
 * Wraps a layout whose root is a ConstraintLayout and which holds a RecyclerView and a
 * SwipeRefreshLayout, so callers reach both through typed fields. inflate builds the tree from
 * R.layout.fragment_community_normal and passes it to bind, which looks up each child by id and
 * either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentCommunityNormalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView userRecyclerView;

  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommunityNormalBinding(ConstraintLayout rootView,
      RecyclerView userRecyclerView, SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.userRecyclerView = userRecyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCommunityNormalBinding bind(View rootView) {
    int id;
    // The id is assigned before each lookup, so breaking out of this block leaves id set to the
    // first view not found. Lookups stop at the first miss, which means a layout missing both
    // views reports only communityUserRecyclerView.
    missingId: {
      id = R.id.communityUserRecyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise, even when both children were found.
      return new FragmentCommunityNormalBinding((ConstraintLayout) rootView, userRecyclerView,
          swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCommunityNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The root is
    // added by hand only when attachToParent is true, so parent may be null only when that flag is
    // false.
    View root = inflater.inflate(R.layout.fragment_community_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
