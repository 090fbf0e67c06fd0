/*
 * Holds typed references to the live-calendar fragment layout: a swipe-refresh container, a
 * RecyclerView and a text view. inflate produces the unattached tree and delegates to bind, which
 * must find all three children by id before a binding object exists. The binding keeps no state
 * beyond these final references, so it stays valid as long as its root view does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentLiveCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final SwipeRefreshLayout srlLiveCalendar;

  @NonNull
  public final TextView tvEmpty;

  private FragmentLiveCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLive, @NonNull SwipeRefreshLayout srlLiveCalendar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvLive = rvLive;
    this.srlLiveCalendar = srlLiveCalendar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is a separate addView step, so a null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_live_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCalendarBinding bind(@NonNull View rootView) {
    // If rv_live and srl_live_calendar are found but tv_empty is not, id ends as R.id.tv_empty and
    // the exception names that view.
    int id;
    missingId: {
      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.srl_live_calendar;
      SwipeRefreshLayout srlLiveCalendar = ViewBindings.findChildViewById(rootView, id);
      if (srlLiveCalendar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentLiveCalendarBinding((ConstraintLayout) rootView, rvLive, srlLiveCalendar,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
