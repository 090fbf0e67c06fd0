/*
 * Wraps the open-source list item layout, whose ConstraintLayout root holds one TextView with id
 * opensourceTitle. inflate creates the layout, attaches it to parent only when asked and passes
 * the root to bind. bind builds the wrapper or throws NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemRecyclerviewOpensourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView opensourceTitle;

  private ItemRecyclerviewOpensourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView opensourceTitle) {
    this.rootView = rootView;
    this.opensourceTitle = opensourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewOpensourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; the view is added to parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview_opensource, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewOpensourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.opensourceTitle;
      TextView opensourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (opensourceTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemRecyclerviewOpensourceBinding((ConstraintLayout) rootView, opensourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
