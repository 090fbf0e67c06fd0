/*
 * Binds a loading overlay whose ConstraintLayout root contains a ProgressBar and a message
 * TextView. bind looks up pb_loading then tv_loading_msg and throws on the first missing one.
 * inflate builds it from R.layout.loading_view and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LoadingViewBinding implements ViewBinding {
  /**
   * The root ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  public final ConstraintLayout container;

  /**
   * A ProgressBar.
   */
  public final ProgressBar progressBar;

  /**
   * A TextView.
   */
  public final TextView message;

  private LoadingViewBinding(ConstraintLayout rootView, ConstraintLayout container,
      ProgressBar progressBar, TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoadingViewBinding bind(View rootView) {
    int id;
    missingId: {
      // No id lookup or null check applies to the container; it is the root, cast once here and
      // again in the return below, so a non-ConstraintLayout root fails on this line.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new LoadingViewBinding((ConstraintLayout) rootView, container, progressBar, message);
    }
    // Only the progress bar and message ids can reach this point, and the thrown message names
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent only contributes layout params. A caller adding the
    // view elsewhere must pass false to avoid adding it twice.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
