/*
 * Binds the fragment_live_calendar_main layout: a ConstraintLayout root holding a constraint
 * Barrier, two image buttons, two TabLayouts, a label, an empty-date text and a ViewPager2.
 * inflate builds the tree and passes its root to bind, which looks up eight children by ID in a
 * fixed order and throws on the first one missing. Several public fields are named differently
 * from the constructor parameters that fill them, so the mapping from ID to field must be read
 * from the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class LiveCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier tabBarrier;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView calendarModeButton;

  @NonNull
  public final TabLayout tlObreFen;

  @NonNull
  public final TabLayout tlLiveStatus;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView tvLiveDateEmpty;

  @NonNull
  public final ViewPager2 livePager;

  private LiveCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier tabBarrier,
      @NonNull ImageView backButton, @NonNull ImageView calendarModeButton,
      @NonNull TabLayout dayTabs, @NonNull TabLayout statusTabs, @NonNull TextView labelText,
      @NonNull TextView emptyDateText, @NonNull ViewPager2 livePager) {
    this.rootView = rootView;
    this.tabBarrier = tabBarrier;
    this.backButton = backButton;
    this.calendarModeButton = calendarModeButton;
    this.tlObreFen = dayTabs;
    this.tlLiveStatus = statusTabs;
    this.labelText = labelText;
    this.tvLiveDateEmpty = emptyDateText;
    this.livePager = livePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is deferred; a true flag then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_live_calendar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.barrier_tab;
      Barrier tabBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tabBarrier == null) {
        break missingId;
      }

      // VodMainBinding also looks up iv_back and tv_label. Each search is limited to the children
      // of its own rootView, so the shared IDs do not interfere.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_calendar_mode;
      ImageView calendarModeButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarModeButton == null) {
        break missingId;
      }

      id = R.id.tl_live_day;
      TabLayout dayTabs = ViewBindings.findChildViewById(rootView, id);
      if (dayTabs == null) {
        break missingId;
      }

      id = R.id.tl_live_status;
      TabLayout statusTabs = ViewBindings.findChildViewById(rootView, id);
      if (statusTabs == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_live_date_empty;
      TextView emptyDateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDateText == null) {
        break missingId;
      }

      id = R.id.vp_live;
      ViewPager2 livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      // Arguments bind by position: dayTabs comes before statusTabs, so swapping them would store
      // each tab bar in the other field without any error.
      return new LiveCalendarBinding((ConstraintLayout) rootView, tabBarrier, backButton,
          calendarModeButton, dayTabs, statusTabs, labelText, emptyDateText, livePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
