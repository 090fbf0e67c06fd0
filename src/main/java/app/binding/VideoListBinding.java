/*
 * Binds the fragment_video_list layout, whose single required child is a ViewPager2 under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind looks up the pager and
 * throws, naming its id, if it is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.plus.app.R;

public final class VideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager's adapter and orientation are not set here, so the caller must configure them.
   */
  @NonNull
  public final ViewPager2 videoViewPager;

  private VideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 videoViewPager) {
    this.rootView = rootView;
    this.videoViewPager = videoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the pager is checked. The root is then cast to ConstraintLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static VideoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.videoViewPager;
      ViewPager2 videoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewPager == null) {
        break missingId;
      }

      return new VideoListBinding((ConstraintLayout) rootView, videoViewPager);
    }
    // Reached only when the pager lookup returned null. The resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
