/*
 * View binding for a layout with two image views under a ConstraintLayout. It offers only bind,
 * with no inflate, so it wraps a view that is already inflated; CommunityMainBindingImpl uses it
 * this way for its slot 3. bind checks iv_post and then iv_post_help, and throws naming the first
 * one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class PostImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivPostHelp;

  /**
   * Private, so only bind can create an instance, and only after both lookups succeed.
   */
  private PostImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView postImage,
      @NonNull ImageView postHelpImage) {
    this.rootView = rootView;
    this.ivPost = postImage;
    this.ivPostHelp = postHelpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_post;
      ImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.iv_post_help;
      ImageView postHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (postHelpImage == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout or this cast throws.
      return new PostImageBinding((ConstraintLayout) rootView, postImage, postHelpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
