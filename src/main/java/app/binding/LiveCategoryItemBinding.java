/*
 * Wraps one item of item_live_category: a ConstraintLayout root whose single required child is an
 * AppCompatRadioButton. inflate creates the item, optionally attaches it to the given parent, and
 * passes the root to bind. bind returns the binding only when the radio button is found and
 * otherwise throws, naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton categoryRadio;

  private LiveCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton categoryRadio) {
    this.rootView = rootView;
    this.categoryRadio = categoryRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added to it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_live_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCategoryItemBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.acrb_live_category;
      AppCompatRadioButton categoryRadio = ViewBindings.findChildViewById(rootView, id);
      if (categoryRadio == null) {
        break missingId;
      }

      // The root is cast only after the radio button is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LiveCategoryItemBinding((ConstraintLayout) rootView, categoryRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
