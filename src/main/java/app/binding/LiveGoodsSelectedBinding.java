/*
 * Binds the selected live-goods item layout: a nested cl_main_goods view wrapped in its own
 * RootOnlyBinding, plus a thumbnail and a remove-button image. inflate builds the layout and
 * passes it to bind, which resolves the children in order and throws with the resource name of the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveGoodsSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RootOnlyBinding clMainGoods;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView thumbnailRemove;

  private LiveGoodsSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RootOnlyBinding goodsMain, @NonNull ImageView thumbnail,
      @NonNull ImageView thumbnailRemove) {
    this.rootView = rootView;
    this.clMainGoods = goodsMain;
    this.thumbnail = thumbnail;
    this.thumbnailRemove = thumbnailRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGoodsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.item_live_goods_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGoodsSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main_goods;
      // Fetched as a plain View because it is handed to RootOnlyBinding.bind rather than stored
      // directly; the resulting binding is what the clMainGoods field holds.
      View clMainGoods = ViewBindings.findChildViewById(rootView, R.id.cl_main_goods);
      if (clMainGoods == null) {
        break missingId;
      }
      RootOnlyBinding goodsMain = RootOnlyBinding.bind(clMainGoods);

      id = R.id.iv_thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_remove;
      ImageView thumbnailRemove = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail_remove);
      if (thumbnailRemove == null) {
        break missingId;
      }

      // All three children exist; goodsMain fills the clMainGoods field, and the root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new LiveGoodsSelectedBinding((ConstraintLayout) rootView, goodsMain, thumbnail,
          thumbnailRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
