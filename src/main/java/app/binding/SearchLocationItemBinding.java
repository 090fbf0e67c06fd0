/*
 * Inflates or binds the address search list item, which requires three TextViews under the IDs
 * jibun, roadAddress and zipNo, and exposes them with a ConstraintLayout root. inflate always
 * inflates unattached and then hands the new view to bind. bind throws, naming the first of the
 * three IDs that has no view.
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

public final class SearchLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jibunView;

  @NonNull
  public final TextView roadAddressView;

  @NonNull
  public final TextView zipNoView;

  private SearchLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView jibunView, @NonNull TextView roadAddressView, @NonNull TextView zipNoView) {
    this.rootView = rootView;
    this.jibunView = jibunView;
    this.roadAddressView = roadAddressView;
    this.zipNoView = zipNoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_location, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationItemBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.jibun;
      // Lookups run in the order jibun, roadAddress, zipNo; each field name adds View to its ID
      // name.
      TextView jibunView = ViewBindings.findChildViewById(rootView, id);
      if (jibunView == null) {
        break missingId;
      }

      id = R.id.roadAddress;
      TextView roadAddressView = ViewBindings.findChildViewById(rootView, id);
      if (roadAddressView == null) {
        break missingId;
      }

      id = R.id.zipNo;
      TextView zipNoView = ViewBindings.findChildViewById(rootView, id);
      if (zipNoView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise ClassCastException.
      return new SearchLocationItemBinding((ConstraintLayout) rootView, jibunView, roadAddressView,
          zipNoView);
    }
    // id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
