/*
 * Binds a notice popup made of a ViewPager2 for its pages and a button area with close and
 * stop-watching texts split by two dividers. Callers inflate through either overload, which ends
 * in bind; bind checks the six children in order and throws on the first missing id. An instance
 * exists only when all six references are non-null, and it holds no other state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>dialog_popup_notice</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class PopupNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested in the root, separate from rootView even though both share a class.
   */
  @NonNull
  public final ConstraintLayout clButtonArea;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvStopWatching;

  @NonNull
  public final View viewDividerHorizontal;

  @NonNull
  public final View viewDividerVertical;

  /**
   * Paging and adapters are set up by callers; this binding only locates the view.
   */
  @NonNull
  public final ViewPager2 vpPopup;

  private PopupNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonArea, @NonNull TextView tvClose,
      @NonNull TextView tvStopWatching, @NonNull View viewDividerHorizontal,
      @NonNull View viewDividerVertical, @NonNull ViewPager2 vpPopup) {
    this.rootView = rootView;
    this.clButtonArea = clButtonArea;
    this.tvClose = tvClose;
    this.tvStopWatching = tvStopWatching;
    this.viewDividerHorizontal = viewDividerHorizontal;
    this.viewDividerVertical = viewDividerVertical;
    this.vpPopup = vpPopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for dialogs with no parent: passing null and false avoids the attach step, which
   * would throw if given a null parent.
   */
  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only for layout parameters; when it is null the
    // root gets none until it is added somewhere.
    View root = inflater.inflate(R.layout.dialog_popup_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the id that was
    // not found.
    missingId: {
      id = R.id.cl_button_area;
      ConstraintLayout clButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (clButtonArea == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_stop_watching;
      TextView tvStopWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvStopWatching == null) {
        break missingId;
      }

      id = R.id.view_divider_horizontal;
      View viewDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.view_divider_vertical;
      View viewDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerVertical == null) {
        break missingId;
      }

      id = R.id.vp_popup;
      // A view with this id whose class is not ViewPager2 throws ClassCastException at this
      // assignment rather than producing null.
      ViewPager2 vpPopup = ViewBindings.findChildViewById(rootView, id);
      if (vpPopup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another class fails here even after
      // every child was found.
      return new PopupNoticeBinding((ConstraintLayout) rootView, clButtonArea, tvClose,
          tvStopWatching, viewDividerHorizontal, viewDividerVertical, vpPopup);
    }
    // Names only the first missing view in lookup order, as package:id/entry, for example ending
    // in id/cl_button_area if that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
