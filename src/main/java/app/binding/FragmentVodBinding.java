/*
 * Gives typed access to the video-on-demand fragment layout: a swipe-refresh container, its
 * RecyclerView, two text views and a ConstraintLayout Group. inflate builds the tree without
 * attaching it and passes the root to bind, which must find all five children by id before it
 * constructs the binding. The Group changes visibility for all of its referenced views at once, so
 * callers can switch those views together via groupEmpty.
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

public final class FragmentVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final RecyclerView rvVod;

  @NonNull
  public final SwipeRefreshLayout srlVod;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSubEmpty;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentVodBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupEmpty,
      @NonNull RecyclerView rvVod, @NonNull SwipeRefreshLayout srlVod, @NonNull TextView tvEmpty,
      @NonNull TextView tvSubEmpty) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.rvVod = rvVod;
    this.srlVod = srlVod;
    this.tvEmpty = tvEmpty;
    this.tvSubEmpty = tvSubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching happens only through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodBinding bind(@NonNull View rootView) {
    // Checks run group_empty, rv_vod, srl_vod, tv_empty, tv_subEmpty; with both srl_vod and
    // tv_empty absent, id stops at R.id.srl_vod and only that name is reported.
    int id;
    missingId: {
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.rv_vod;
      RecyclerView rvVod = ViewBindings.findChildViewById(rootView, id);
      if (rvVod == null) {
        break missingId;
      }

      id = R.id.srl_vod;
      SwipeRefreshLayout srlVod = ViewBindings.findChildViewById(rootView, id);
      if (srlVod == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new FragmentVodBinding((ConstraintLayout) rootView, groupEmpty, rvVod, srlVod, tvEmpty,
          tvSubEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
