/*
 * Wraps an already inflated goods-info layout whose root must be a ConstraintLayout, keeping its
 * thumbnail image and four text views as public fields. bind looks up each child by resource id
 * and either returns a binding holding all five views or throws with the name of the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class GoodsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView fixedPrice;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView title;

  private GoodsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView discount, @NonNull TextView fixedPrice, @NonNull TextView goodsPrice,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.discount = discount;
    this.fixedPrice = fixedPrice;
    this.goodsPrice = goodsPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that when a lookup fails and the labelled block is left,
    // the error names exactly that view; e.g. if tv_discount is absent, id still equals
    // R.id.tv_discount at the throw.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_thumbnail);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_discount);
      if (discount == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView fixedPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_fixed_price);
      if (fixedPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView goodsPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_goods_price);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new GoodsInfoBinding((ConstraintLayout) rootView, thumbnail, discount, fixedPrice,
          goodsPrice, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
