/*
 * Binds the views of fragment_additional_information. inflate builds the layout and hands its root
 * to bind. bind finds the Compose host and the back image by id and stores them in final fields.
 * Callers then read composeView and backButton directly, and getRoot returns the ConstraintLayout
 * that bind cast from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class AdditionalInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView backButton;

  private AdditionalInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToParent false lets the parent's LayoutParams apply
    // to the root without adding it. The add happens below only on request, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_additional_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInformationFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    // The ids are checked in order, cv_additional then icBackBtn, so when both are absent the
    // error names cv_additional.
    missingId: {
      id = R.id.cv_additional;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new AdditionalInformationFragmentBinding((ConstraintLayout) rootView, composeView,
          backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
