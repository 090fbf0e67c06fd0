/*
 * Binds a notification list row with TextViews for content, date and type and an ImageView, all
 * children of a ConstraintLayout root. bind resolves the four ids in order and throws on the first
 * that is absent. inflate builds the row from R.layout.item_notification and delegates to bind.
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

public final class ItemNotificationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView content;

  public final TextView date;

  public final ImageView image;

  public final TextView type;

  private ItemNotificationBinding(ConstraintLayout rootView, TextView content, TextView date,
      ImageView image, TextView type) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.image = image;
    this.type = type;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNotificationBinding bind(View rootView) {
    int id;
    missingId: {
      // Each of the four lookups first writes its id, so on a miss the message below can name
      // exactly which of notificationContent, notificationDate, notificationImage or
      // notificationType was not found.
      id = R.id.notificationContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notificationDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.notificationType;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemNotificationBinding((ConstraintLayout) rootView, content, date, image, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
