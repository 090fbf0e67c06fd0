/*
 * Holds typed references to the children of the dialog_comment_etc layout, whose root must be a
 * LinearLayout. inflate builds the view tree and hands its root to bind. bind finds nine children
 * by ID and either returns a binding holding them all or throws, naming the first ID it could not
 * find. The one-argument inflate delegates to the three-argument form with a null parent and no
 * attaching. Every reference is final and set once in the private constructor, so a binding
 * reflects the views present when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final TextView blockCancelButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView modifyButton;

  @NonNull
  public final TextView nestedCommentButton;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final TextView reportUserButton;

  @NonNull
  public final TextView cancelText;

  private CommentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView blockButton,
      @NonNull TextView blockCancelButton, @NonNull LinearLayout container,
      @NonNull ImageView closeButton, @NonNull TextView deleteButton, @NonNull TextView modifyButton,
      @NonNull TextView nestedCommentButton, @NonNull TextView reportButton,
      @NonNull TextView reportUserButton, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.blockCancelButton = blockCancelButton;
    this.container = container;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.modifyButton = modifyButton;
    this.nestedCommentButton = nestedCommentButton;
    this.reportButton = reportButton;
    this.reportUserButton = reportUserButton;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips the addView call, so the caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; if the inflater attached it,
    // inflate would return the parent instead and bind would search the wrong view. The parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_comment_etc, parent, false);
    if (attachToParent) {
      // Attaching is done here instead; attachToParent true with a null parent fails with a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-ID error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.btnBlock;
      TextView blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.btnBlockCancel;
      TextView blockCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (blockCancelButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnModify;
      TextView modifyButton = ViewBindings.findChildViewById(rootView, id);
      if (modifyButton == null) {
        break missingId;
      }

      id = R.id.btnNestedComment;
      TextView nestedCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (nestedCommentButton == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.btnReportUser;
      TextView reportUserButton = ViewBindings.findChildViewById(rootView, id);
      if (reportUserButton == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new CommentDialogBinding((LinearLayout) rootView, blockButton, blockCancelButton,
          container, closeButton, deleteButton, modifyButton, nestedCommentButton, reportButton,
          reportUserButton, cancelText);
    }
    // id still holds the last ID tried. For example, if btnDelete is absent, the lookups stopped
    // there and its resource name, in package:type/name form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
