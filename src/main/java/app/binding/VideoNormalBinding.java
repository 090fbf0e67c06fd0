/*
 * Binds the fragment_video_normal layout: a RecyclerView and a SwipeRefreshLayout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves both views
 * by id and throws on the first one that is missing, naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class VideoNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view. Adapter and layout manager setup are left to the caller.
   */
  @NonNull
  public final RecyclerView rvVideo;

  /**
   * A pull-to-refresh container. No refresh listener is attached by the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private VideoNormalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvVideo,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root, not the parent.
    // The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_video_normal, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list is checked before the refresh layout. If both are missing, only rv_video is named.
   */
  @NonNull
  public static VideoNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only with both views found. The root cast then requires a ConstraintLayout.
      return new VideoNormalBinding((ConstraintLayout) rootView, rvVideo, swipeLayout);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
