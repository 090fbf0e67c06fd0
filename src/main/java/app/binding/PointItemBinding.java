/*
 * Binds the item_point layout, exposing its ConstraintLayout root and four TextViews. inflate
 * builds the tree and delegates to bind. bind checks each child ID in a fixed order and either
 * returns the binding or throws a NullPointerException naming the first ID not found.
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

public final class PointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView typeText;

  private PointItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pointText,
      @NonNull ConstraintLayout pointLayout, @NonNull TextView dateText,
      @NonNull TextView messageText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.pointText = pointText;
    this.pointLayout = pointLayout;
    this.dateText = dateText;
    this.messageText = messageText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item view rather than the parent; attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.point;
      // point is checked first, so when it is missing the error names it before any other view is
      // examined.
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      // the root layout is also exposed as its own field
      ConstraintLayout pointLayout = (ConstraintLayout) rootView;

      id = R.id.pointDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.pointMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.pointType;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // pointLayout and rootView are the same object, so getRoot() and pointLayout are
      // interchangeable; both casts throw ClassCastException if the root is not a
      // ConstraintLayout.
      return new PointItemBinding((ConstraintLayout) rootView, pointText, pointLayout, dateText,
          messageText, typeText);
    }
    // Example: a layout lacking only pointMessage arrives here with id still R.id.pointMessage, so
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
