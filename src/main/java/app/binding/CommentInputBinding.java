/*
 * Wraps an already inflated comment-entry row: a text field and two image views, camera and
 * register, under a ConstraintLayout root. There is no inflate method, so a caller must pass an
 * existing tree to bind. bind fails fast on the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The caller reads the typed text from this field. The binding adds no listeners of its own.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivRegister;

  private CommentInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView ivCamera, @NonNull ImageView ivRegister) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivCamera = ivCamera;
    this.ivRegister = ivRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the text field first, then the camera image, then the register image. The first one not
   * found is the one named in the exception.
   */
  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_register;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new CommentInputBinding((ConstraintLayout) rootView, etComment, ivCamera, ivRegister);
    }
    // Converts the numeric id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
