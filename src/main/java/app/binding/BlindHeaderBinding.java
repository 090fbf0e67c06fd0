/*
 * Binds the item_community_blind_header layout, exposing its ConstraintLayout root and one header
 * ImageView. inflate creates the tree and passes it to bind, which either returns the binding or
 * throws naming the missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class BlindHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  private BlindHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the created view, not the parent, comes back; it is added by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_blind_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so after the break it still holds the ID that was not found.
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      return new BlindHeaderBinding((ConstraintLayout) rootView, ivHeader);
    }
    // getResourceName turns the numeric ID into its readable package:id/name form, so the
    // exception text names iv_header instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
