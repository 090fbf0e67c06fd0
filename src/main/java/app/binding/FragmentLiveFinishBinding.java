/*
 * View binding for a live-finish screen with a confirm button and two text views under a
 * ConstraintLayout root. inflate builds the view tree unattached and adds it to the parent if
 * asked, then hands it to bind. bind resolves actv_ok, tv_live_msg and tv_live_time in that order.
 * It stops at the first one that is absent and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentLiveFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView liveMessage;

  @NonNull
  public final TextView liveTime;

  private FragmentLiveFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView okButton, @NonNull TextView liveMessage,
      @NonNull TextView liveTime) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.liveMessage = liveMessage;
    this.liveTime = liveTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets bind receive the layout root instead of
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFinishBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // Each break leaves id at the failing lookup, and the code after the block turns it into a
    // name for the exception.
    missingId: {
      id = R.id.actv_ok;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_live_msg;
      TextView liveMessage = ViewBindings.findChildViewById(rootView, id);
      if (liveMessage == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws.
      return new FragmentLiveFinishBinding((ConstraintLayout) rootView, okButton, liveMessage,
          liveTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
