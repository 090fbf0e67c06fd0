/*
 * Binds a notice list row holding an icon, three TextViews for date, importance marker and notice
 * text, and a bottom divider View. bind looks up the five children by id in a fixed order and
 * returns a binding only when every one is found. inflate builds the row from
 * R.layout.item_notice, attaches it to parent on request, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemNoticeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView date;

  public final TextView important;

  public final TextView notice;

  /**
   * Exposed so row code can change it separately, for example hiding it on one row; bind requires
   * it to exist even if it is hidden later.
   */
  public final View bottomDivider;

  private ItemNoticeBinding(ConstraintLayout rootView, ImageView icon, TextView date,
      TextView important, TextView notice, View bottomDivider) {
    this.rootView = rootView;
    this.icon = icon;
    this.date = date;
    this.important = important;
    this.notice = notice;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNoticeBinding bind(View rootView) {
    int id;
    // Order of checks: iv_notice, tv_date, tv_important, tv_notice, view_bottom_divider. The first
    // null ends the block with id left at that value, and later ids are never searched.
    missingId: {
      id = R.id.iv_notice;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_important;
      TextView important = ViewBindings.findChildViewById(rootView, id);
      if (important == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ItemNoticeBinding((ConstraintLayout) rootView, icon, date, important, notice,
          bottomDivider);
    }
    // Converts the int id into its resource name, so the NullPointerException text reads Missing
    // required view with ID: followed by that name. The exception is thrown even though nothing is
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the XML layout params apply, and the row is
    // attached afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
