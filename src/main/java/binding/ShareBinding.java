/*
 * Holds direct references to the share sheet's views: a FrameLayout root, seven target images, a
 * cancel text, a dismiss view and a LoadingView. inflate builds the layout without a parent and
 * passes it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them are found. At the first view that is missing, the lookup stops and throws
 * NullPointerException naming that view's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

/**
 * A view binding object for the layout file <code>dialog_share</code> (the share sheet).
 */
public final class ShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven target images are bound to first_target_view through seventh_target_view, in that
   * order.
   */
  @NonNull
  public final ImageView firstTargetView;

  @NonNull
  public final ImageView secondTargetView;

  @NonNull
  public final ImageView thirdTargetView;

  @NonNull
  public final ImageView fourthTargetView;

  @NonNull
  public final ImageView fifthTargetView;

  @NonNull
  public final ImageView sixthTargetView;

  @NonNull
  public final ImageView seventhTargetView;

  @NonNull
  public final TextView cancelButton;

  /**
   * dismiss_view is bound as a plain View, so any view type in the layout fits it.
   */
  @NonNull
  public final View dismissView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * The constructor is private, so a binding can only come from bind, after every view has been
   * found.
   */
  private ShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstTargetView, @NonNull ImageView secondTargetView, @NonNull ImageView thirdTargetView, @NonNull ImageView fourthTargetView, @NonNull ImageView fifthTargetView, @NonNull ImageView sixthTargetView, @NonNull ImageView seventhTargetView, @NonNull TextView cancelButton, @NonNull View dismissView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.firstTargetView = firstTargetView;
    this.secondTargetView = secondTargetView;
    this.thirdTargetView = thirdTargetView;
    this.fourthTargetView = fourthTargetView;
    this.fifthTargetView = fifthTargetView;
    this.sixthTargetView = sixthTargetView;
    this.seventhTargetView = seventhTargetView;
    this.cancelButton = cancelButton;
    this.dismissView = dismissView;
    this.loadingView = loadingView;
  }

  /**
   * This is the same view that was passed to bind, cast to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's own layout_ attributes are ignored
   * and the caller must add the view somewhere itself.
   */
  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_share, null, false));
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the first view missing.
    missingId: {
      id = R.id.first_target_view;
      // The lookup searches the root's descendants. A view with this id but of another type throws
      // ClassCastException here instead of producing the missing-view error.
      ImageView firstTargetView = ViewBindings.findChildViewById(rootView, id);
      if (firstTargetView == null) {
        break missingId;
      }

      id = R.id.second_target_view;
      ImageView secondTargetView = ViewBindings.findChildViewById(rootView, id);
      if (secondTargetView == null) {
        break missingId;
      }

      id = R.id.third_target_view;
      ImageView thirdTargetView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTargetView == null) {
        break missingId;
      }

      id = R.id.fourth_target_view;
      ImageView fourthTargetView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTargetView == null) {
        break missingId;
      }

      id = R.id.fifth_target_view;
      ImageView fifthTargetView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTargetView == null) {
        break missingId;
      }

      id = R.id.sixth_target_view;
      ImageView sixthTargetView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTargetView == null) {
        break missingId;
      }

      id = R.id.seventh_target_view;
      ImageView seventhTargetView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTargetView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dismiss_view;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. If the root is not a FrameLayout, this cast
      // throws ClassCastException.
      return new ShareBinding((FrameLayout) rootView, firstTargetView, secondTargetView, thirdTargetView, fourthTargetView, fifthTargetView, sixthTargetView, seventhTargetView, cancelButton, dismissView, loadingView);
    }
    // getResourceName turns the numeric id into its readable name, the package followed by a form
    // such as id/cancel_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
