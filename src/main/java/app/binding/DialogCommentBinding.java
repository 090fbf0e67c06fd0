/*
 * Wraps an already built dialog_comment view tree so callers get typed references to its Compose
 * host and loading view without repeated lookups. inflate builds the tree and hands it to bind,
 * which resolves both children by id and stops at the first one missing; the resulting object only
 * holds the root and the two children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LoadingView loadingView;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; attaching
    // is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found,
    // e.g. lv_comment when cv_comment was present.
    int id;
    missingId: {
      id = R.id.cv_comment;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.lv_comment;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new DialogCommentBinding((ConstraintLayout) rootView, composeView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
