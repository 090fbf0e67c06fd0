/*
 * Binds the fragment_vod_stream layout, whose single required child is an FFLVodPlayerView with ID
 * ffl_vod, exposed as fflVod. The one-argument inflate forwards with no parent and no attachment.
 * The three-argument inflate builds the tree and calls bind, and bind throws a
 * NullPointerException naming ffl_vod when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.flipflop.view.FFLVodPlayerView;
import com.welroza.mybeautip.plus.app.R;

public final class VodStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FFLVodPlayerView fflVod;

  /**
   * The parameter vodPlayer is stored under the field name fflVod.
   */
  private VodStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull FFLVodPlayerView vodPlayer) {
    this.rootView = rootView;
    this.fflVod = vodPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root gets no layout params from a container and the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done after inflation, so bind always
    // sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_vod_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodStreamBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.ffl_vod when the block is left by break.
    int id;
    missingId: {
      id = R.id.ffl_vod;
      FFLVodPlayerView vodPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayer == null) {
        break missingId;
      }

      return new VodStreamBinding((ConstraintLayout) rootView, vodPlayer);
    }
    // getResourceName turns the failing ID into its package-qualified name, ending in id/ffl_vod,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
