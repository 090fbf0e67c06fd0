/*
 * Binds a single-TextView layout whose root is a LinearLayout, built from R.layout.live_tab_day.
 * inflate creates it and bind finds tv_label, throwing a NullPointerException naming that id when
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveTabDayBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the sibling bindings, so getRoot
   * returns a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView label;

  private LiveTabDayBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LiveTabDayBinding bind(View rootView) {
    int id;
    // Only one id is checked, so any failure message names tv_label.
    missingId: {
      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after the
      // label was found.
      return new LiveTabDayBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LiveTabDayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachment happens after inflation and only when
    // asked.
    View root = inflater.inflate(R.layout.live_tab_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
