/*
 * Provides typed access to an already inflated photo item view: two image views and a plain
 * background view. Only bind is offered, so the caller must inflate the layout itself and pass its
 * root, which has to be a ConstraintLayout. bind looks up the three children in a fixed order and
 * builds the binding only when all are found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoDelete;

  @NonNull
  public final View viewBackground;

  private PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPhotoDelete, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPhotoDelete = ivPhotoDelete;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; if iv_photo exists but iv_photo_delete does not, id stays
    // R.id.iv_photo_delete for the message.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_delete;
      ImageView ivPhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoDelete == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Looked up as a plain View, so whatever widget class carries view_background is accepted
      // without a narrower type.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new PhotoItemBinding((ConstraintLayout) rootView, ivPhoto, ivPhotoDelete,
          viewBackground);
    }
    // Converts the id to its package:type/entry name so the exception tells which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
