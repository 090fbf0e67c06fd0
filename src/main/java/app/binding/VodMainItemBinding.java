/*
 * Binds item_vod_main, a block with an image, a nested RecyclerView and two TextViews: inflate
 * builds it and bind looks the four up by id. bind returns the holder only once all four are
 * found; otherwise it throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class VodMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvVod;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor parameters emptyImage and vodList are stored in the fields ivEmpty and rvVod;
   * the names differ but the views are the same.
   */
  private VodMainItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull RecyclerView vodList, @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ivEmpty = emptyImage;
    this.rvVod = vodList;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams without attachment. The addView below attaches only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vod_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodMainItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // The order is iv_empty, rv_vod, tv_more, tv_title. For example, with rv_vod and tv_title
      // both missing, the exception names rv_vod.
      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.rv_vod;
      RecyclerView vodList = ViewBindings.findChildViewById(rootView, id);
      if (vodList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last here, after all four lookups have succeeded.
      return new VodMainItemBinding((ConstraintLayout) rootView, emptyImage, vodList, moreText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
