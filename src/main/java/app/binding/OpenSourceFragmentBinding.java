/*
 * Binds fragment_open_source, a screen with a back image, a title and a RecyclerView: inflate
 * creates it and bind finds those three by id. The root is kept twice, as rootView for getRoot and
 * as the public contentLayout, both the same cast object. bind only finds the RecyclerView and
 * leaves filling it to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class OpenSourceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView openSourceList;

  private OpenSourceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull RecyclerView openSourceList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.openSourceList = openSourceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSourceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is a separate addView, so attachToParent
    // true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException before icBackBtn is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The checks run in order icBackBtn, openSourceTitle, rv_open_source; the first absent one
      // is the id named in the exception.
      id = R.id.icBackBtn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.openSourceTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_open_source;
      RecyclerView openSourceList = ViewBindings.findChildViewById(rootView, id);
      if (openSourceList == null) {
        break missingId;
      }

      return new OpenSourceFragmentBinding((ConstraintLayout) rootView, contentLayout, backButton,
          titleText, openSourceList);
    }
    // getResourceName maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
