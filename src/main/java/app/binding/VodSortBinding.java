/*
 * Binds the fragment_vod_sort layout, a LinearLayout root with three TextViews found by the ids
 * tv_sort_like_count, tv_sort_recent and tv_sort_view_count. Two inflate overloads build the tree
 * and both end in bind, which checks the three children in order and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class VodSortBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSortLikeCount;

  @NonNull
  public final TextView tvSortRecent;

  @NonNull
  public final TextView tvSortViewCount;

  private VodSortBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSortLikeCount,
      @NonNull TextView tvSortRecent, @NonNull TextView tvSortViewCount) {
    this.rootView = rootView;
    this.tvSortLikeCount = tvSortLikeCount;
    this.tvSortRecent = tvSortRecent;
    this.tvSortViewCount = tvSortViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the addView call is skipped and the null
   * parent is never dereferenced.
   */
  @NonNull
  public static VodSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater does not attach the root; with the
    // one-argument overload the parent is null.
    View root = inflater.inflate(R.layout.fragment_vod_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all three lookups succeed. With tv_sort_recent missing, id holds
   * R.id.tv_sort_recent at the break and tv_sort_view_count is never checked.
   */
  @NonNull
  public static VodSortBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_sort_like_count;
      TextView tvSortLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSortLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_sort_recent;
      TextView tvSortRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvSortRecent == null) {
        break missingId;
      }

      id = R.id.tv_sort_view_count;
      TextView tvSortViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSortViewCount == null) {
        break missingId;
      }

      // The root cast is unchecked and fails with ClassCastException if the root is not a
      // LinearLayout.
      return new VodSortBinding((LinearLayout) rootView, tvSortLikeCount, tvSortRecent,
          tvSortViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
