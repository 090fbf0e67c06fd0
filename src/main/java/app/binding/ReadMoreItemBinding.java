/*
 * Binds an item whose ConstraintLayout root holds a category text, a created-at text and a
 * ReadMoreTextView title. Only bind exists, so the view must be inflated elsewhere. bind finds the
 * three children by ID and throws, naming the first one missing, if any lookup returns null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.domain.custom.ReadMoreTextView;
import com.welroza.mybeautip.plus.app.R;

public final class ReadMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final ReadMoreTextView titleText;

  private ReadMoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryText,
      @NonNull TextView createdAtText, @NonNull ReadMoreTextView titleText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.createdAtText = createdAtText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_createdAt;
      TextView createdAtText = ViewBindings.findChildViewById(rootView, id);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ReadMoreTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so the root type is checked only once every
      // child is present.
      return new ReadMoreItemBinding((ConstraintLayout) rootView, categoryText, createdAtText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
