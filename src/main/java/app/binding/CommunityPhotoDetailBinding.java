package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>item_community_photo_detail</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class CommunityPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoImage;

  private CommunityPhotoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView photoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. An adapter can pass its parent just for layout params and leave
    // attaching to the list.
    View root = inflater.inflate(R.layout.item_community_photo_detail, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required view. If it is missing, id still holds R.id.photoImage for the
    // message below.
    missingId: {
      id = R.id.photoImage;
      // The found view must be a PhotoView. Any other type throws ClassCastException, not the
      // missing-view error.
      PhotoView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      return new CommunityPhotoDetailBinding((ConstraintLayout) rootView, photoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
