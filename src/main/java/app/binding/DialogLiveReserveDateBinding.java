/*
 * Holds the controls of a reservation dialog: four NumberPicker wheels for date, meridiem, minute
 * and time, plus a label and an OK text view, all under a ConstraintLayout root. Besides the usual
 * three-argument inflate, it offers a one-argument inflate that builds the layout with no parent.
 * Both inflate paths end in bind, which checks all six children in order before constructing the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class DialogLiveReserveDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npDate;

  @NonNull
  public final NumberPicker npMeridiem;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOk;

  private DialogLiveReserveDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npDate, @NonNull NumberPicker npMeridiem,
      @NonNull NumberPicker npMinute, @NonNull NumberPicker npTime, @NonNull TextView tvLabel,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.npDate = npDate;
    this.npMeridiem = npMeridiem;
    this.npMinute = npMinute;
    this.npTime = npTime;
    this.tvLabel = tvLabel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveReserveDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, addView is never called, so the null parent is
    // never dereferenced. The root then gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveReserveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_reserve_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveReserveDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pickers are checked before the text views. If both np_date and tv_ok were absent, only
      // np_date would appear in the exception.
      id = R.id.np_date;
      NumberPicker npDate = ViewBindings.findChildViewById(rootView, id);
      if (npDate == null) {
        break missingId;
      }

      id = R.id.np_meridiem;
      NumberPicker npMeridiem = ViewBindings.findChildViewById(rootView, id);
      if (npMeridiem == null) {
        break missingId;
      }

      id = R.id.np_minute;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.np_time;
      NumberPicker npTime = ViewBindings.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogLiveReserveDateBinding((ConstraintLayout) rootView, npDate, npMeridiem,
          npMinute, npTime, tvLabel, tvOk);
    }
    // This is reached only through a break, so id names the single view that stopped the lookups;
    // every later ID was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
