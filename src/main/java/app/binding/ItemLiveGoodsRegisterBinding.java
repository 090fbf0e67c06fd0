/*
 * Binds one item_live_goods_register view: a ConstraintLayout holding an AppCompatCheckBox, an
 * ImageView thumbnail and four TextViews. inflate creates the item and passes it to bind, which
 * finds each child by id in a fixed order. bind returns a binding only if all six are present;
 * otherwise it throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemLiveGoodsRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxGoods;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView fixedPriceText;

  @NonNull
  public final TextView goodsPriceText;

  @NonNull
  public final TextView titleText;

  private ItemLiveGoodsRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxGoods, @NonNull ImageView thumbnail,
      @NonNull TextView discountText, @NonNull TextView fixedPriceText,
      @NonNull TextView goodsPriceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBoxGoods = checkBoxGoods;
    this.thumbnail = thumbnail;
    this.discountText = discountText;
    this.fixedPriceText = fixedPriceText;
    this.goodsPriceText = goodsPriceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGoodsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when not attaching. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_live_goods_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGoodsRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the exception names the first gap. For
    // example, if cb_goods and iv_thumbnail are found but tv_discount is not, id equals
    // R.id.tv_discount when the block exits.
    missingId: {
      id = R.id.cb_goods;
      // The generic findChildViewById returns the type expected by the assignment. A view with
      // this id but a different class would fail with ClassCastException rather than return null.
      AppCompatCheckBox checkBoxGoods = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGoods == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView fixedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceText == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView goodsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (goodsPriceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Four TextView parameters follow one another in the constructor. Only their position
      // decides which field each fills, so swapping two would compile but bind the wrong texts.
      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLiveGoodsRegisterBinding((ConstraintLayout) rootView, checkBoxGoods, thumbnail,
          discountText, fixedPriceText, goodsPriceText, titleText);
    }
    // getResourceName renders the failing id as "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
