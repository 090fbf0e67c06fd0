/*
 * Holds the login sheet's views: a close image, an image and a text for each of three sign-in
 * options, and the ConstraintLayout root. inflate always inflates without attaching and adds the
 * root to the parent itself only when attachToParent is true. bind then finds seven children by id
 * in order and throws at the first one that is missing. The root is also exposed as
 * loginBottomSheet, so both fields point to the same view.
 */
package com.welroza.mybeautip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>dialog_login</code>.
 */
public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final ImageView lineButton;

  @NonNull
  public final TextView lineText;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout loginBottomSheet;

  private DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
      @NonNull ImageView facebookButton, @NonNull TextView facebookText,
      @NonNull ImageView googleButton, @NonNull TextView googleText,
      @NonNull ImageView lineButton, @NonNull TextView lineText,
      @NonNull ConstraintLayout loginBottomSheet) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.facebookButton = facebookButton;
    this.facebookText = facebookText;
    this.googleButton = googleButton;
    this.googleText = googleText;
    this.lineButton = lineButton;
    this.lineText = lineText;
    this.loginBottomSheet = loginBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate so it can build the root's layout params. If attachToParent is
   * true while parent is null, the addView call throws NullPointerException.
   */
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.close_button;
      // A child of another type under the same id throws ClassCastException here, not the
      // missing-view error.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.facebook_text;
      TextView facebookText = ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.google_button;
      ImageView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.google_text;
      TextView googleText = ViewBindings.findChildViewById(rootView, id);
      if (googleText == null) {
        break missingId;
      }

      id = R.id.line_button;
      ImageView lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.line_text;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      // The root itself carries the login_bottom_sheet id.
      ConstraintLayout loginBottomSheet = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout has already thrown ClassCastException at the
      // loginBottomSheet cast above.
      return new DialogLoginBinding((ConstraintLayout) rootView, closeButton, facebookButton,
          facebookText, googleButton, googleText, lineButton, lineText, loginBottomSheet);
    }
    // Reached only through a break. The message ends with the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
