/*
 * Gives typed access to the views of one comment-history row: a thumbnail image, three TextViews
 * for the comment, date and delete status, and a ConstraintLayout Barrier. bind finds the five
 * children by id in a fixed order and builds the binding only when all are present. inflate
 * creates the row from R.layout.item_comment_history and hands the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemCommentHistoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper placed by the layout, not a visible widget. It is still required, so
   * bind fails if barrier_bottom is absent.
   */
  public final Barrier barrier;

  public final ImageView thumbnail;

  public final TextView comment;

  public final TextView date;

  public final TextView deleteStatus;

  private ItemCommentHistoryBinding(ConstraintLayout rootView, Barrier barrier,
      ImageView thumbnail, TextView comment, TextView date, TextView deleteStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.thumbnail = thumbnail;
    this.comment = comment;
    this.date = date;
    this.deleteStatus = deleteStatus;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCommentHistoryBinding bind(View rootView) {
    int id;
    // Lookups run barrier_bottom, iv_thumbnail, tv_comment, tv_date, then tv_delete_status. If
    // both tv_date and tv_delete_status are missing, the error names tv_date because the block
    // exits at the first null.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_delete_status;
      TextView deleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (deleteStatus == null) {
        break missingId;
      }

      return new ItemCommentHistoryBinding((ConstraintLayout) rootView, barrier, thumbnail, comment,
          date, deleteStatus);
    }
    // Only reached through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCommentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // For a RecyclerView row, attachToParent is normally false so the adapter decides when the
    // view joins the list; passing true adds it to parent at once.
    View root = inflater.inflate(R.layout.item_comment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
