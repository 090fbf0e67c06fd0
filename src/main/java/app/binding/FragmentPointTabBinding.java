/*
 * Binds the fragment_point_tab layout, holding a ConstraintLayout root with a TextView and a
 * RecyclerView as final fields. inflate builds the tree and delegates to bind, which verifies that
 * both children exist and otherwise throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentPointTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyItem;

  @NonNull
  public final RecyclerView pointTabRecyclerView;

  private FragmentPointTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyItem,
      @NonNull RecyclerView pointTabRecyclerView) {
    this.rootView = rootView;
    this.emptyItem = emptyItem;
    this.pointTabRecyclerView = pointTabRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The false flag keeps the returned root as the new view while still taking layout params from
   * parent; attaching is done by addView afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentPointTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_point_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both children are required, emptyItem first, then pointTabRecyclerView; the root must be a
   * ConstraintLayout for the cast.
   */
  @NonNull
  public static FragmentPointTabBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.emptyItem;
      TextView emptyItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyItem == null) {
        break missingId;
      }

      id = R.id.pointTabRecyclerView;
      RecyclerView pointTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointTabRecyclerView == null) {
        break missingId;
      }

      return new FragmentPointTabBinding((ConstraintLayout) rootView, emptyItem,
          pointTabRecyclerView);
    }
    // id holds emptyItem's id when both are absent, because the first failure breaks out
    // immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
