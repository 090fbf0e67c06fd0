/*
 * Binds an already inflated ConstraintLayout holding four ImageViews, four TextViews and a
 * Guideline, exposed as final fields. The only entry point is bind, which looks up nine children
 * below the root in a fixed order and throws naming the first missing one. contentLayout is the
 * root itself, not a child, so it and getRoot return the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class SocialLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final ImageView btnFacebook;
  @NonNull
  public final ImageView btnGoogle;
  @NonNull
  public final ImageView btnLine;
  @NonNull
  public final Guideline guidelineCenter;
  /**
   * Holds the same reference as rootView; bind takes it by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView textFacebook;
  @NonNull
  public final TextView textGoogle;
  @NonNull
  public final TextView textLine;
  @NonNull
  public final TextView textviewLogin;

  /**
   * Eleven views in bind's order; contentLayout is passed the same instance as rootView, and
   * neighbours of the same type would still compile if swapped.
   */
  private SocialLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
       @NonNull ImageView btnFacebook,  @NonNull ImageView btnGoogle,
       @NonNull ImageView btnLine,  @NonNull Guideline guidelineCenter,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView textFacebook,
       @NonNull TextView textGoogle,  @NonNull TextView textLine,
       @NonNull TextView textviewLogin) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLine = btnLine;
    this.guidelineCenter = guidelineCenter;
    this.contentLayout = contentLayout;
    this.textFacebook = textFacebook;
    this.textGoogle = textGoogle;
    this.textLine = textLine;
    this.textviewLogin = textviewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; it is cast midway for contentLayout and again at
   * construction.
   */
  @NonNull
  public static SocialLoginBinding bind(@NonNull  View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      ImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_line;
      ImageView btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      // A Guideline is a View in ConstraintLayout, so it is found by id like the others and is
      // required even though it draws nothing.
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only beneath it; a root that
      // is not a ConstraintLayout throws ClassCastException here, after five lookups have already
      // succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textFacebook;
      TextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.textGoogle;
      TextView textGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textGoogle == null) {
        break missingId;
      }

      id = R.id.textLine;
      TextView textLine = ViewBindings.findChildViewById(rootView, id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.textview_login;
      TextView textviewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogin == null) {
        break missingId;
      }

      return new SocialLoginBinding((ConstraintLayout) rootView, btnClose, btnFacebook, btnGoogle,
          btnLine, guidelineCenter, contentLayout, textFacebook, textGoogle, textLine, textviewLogin
      );
    }
    // Example: a layout missing btn_google stops there and reports btn_google; btn_line and the
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
