/*
 * Gives typed access to the broadcast-history fragment layout: a swipe-refresh container, its
 * RecyclerView, two text views and a ConstraintLayout Group. inflate creates the tree unattached
 * and passes it to bind, which looks up every required child by id in a fixed order and either
 * returns a holder of all five or throws. A Group toggles the visibility of every view it
 * references, so groupEmpty switches several views with one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentBroadcastHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final RecyclerView rvBroadcastHistory;

  @NonNull
  public final SwipeRefreshLayout srlBroadcastHistory;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  /**
   * Private so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private FragmentBroadcastHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull RecyclerView rvBroadcastHistory,
      @NonNull SwipeRefreshLayout srlBroadcastHistory, @NonNull TextView tvEmpty,
      @NonNull TextView tvSubEmpty) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.rvBroadcastHistory = rvBroadcastHistory;
    this.srlBroadcastHistory = srlBroadcastHistory;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_broadcast_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastHistoryBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and each miss breaks out with id still set, so if several
    // views are missing, only the first, e.g. group_empty before rv_broadcast_history, appears in
    // the message.
    int id;
    missingId: {
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.rv_broadcast_history;
      RecyclerView rvBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvBroadcastHistory == null) {
        break missingId;
      }

      id = R.id.srl_broadcast_history;
      SwipeRefreshLayout srlBroadcastHistory = ViewBindings.findChildViewById(rootView, id);
      if (srlBroadcastHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_subEmpty;
      TextView tvSubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentBroadcastHistoryBinding((ConstraintLayout) rootView, groupEmpty,
          rvBroadcastHistory, srlBroadcastHistory, tvEmpty, tvSubEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
