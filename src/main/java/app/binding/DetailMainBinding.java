package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>fragment_detail_main</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class DetailMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DetailMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent supplies only layout params. The view is added
    // below when asked.
    View root = inflater.inflate(R.layout.fragment_detail_main, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view held. A root that is not a ConstraintLayout throws
    // ClassCastException.
    return new DetailMainBinding((ConstraintLayout) rootView);
  }
}
