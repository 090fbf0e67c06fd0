/*
 * Binds the fragment_feed_detail layout, giving typed access to a ComposeView and a LoadingView
 * under a ConstraintLayout root. bind looks the two children up in order. It either returns a
 * binding holding both or throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.LoadingView;

public final class FragmentFeedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvFeedDetail;

  @NonNull
  public final LoadingView lvFeedDetail;

  private FragmentFeedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvFeedDetail, @NonNull LoadingView lvFeedDetail) {
    this.rootView = rootView;
    this.cvFeedDetail = cvFeedDetail;
    this.lvFeedDetail = lvFeedDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root gets layout params suited to it; attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_feed_detail;
      ComposeView cvFeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvFeedDetail == null) {
        break missingId;
      }

      id = R.id.lv_feed_detail;
      LoadingView lvFeedDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvFeedDetail == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentFeedDetailBinding((ConstraintLayout) rootView, cvFeedDetail, lvFeedDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
