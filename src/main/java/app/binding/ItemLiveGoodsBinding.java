/*
 * Gives typed access to the views of the item_live_goods layout: a thumbnail, a title, discount,
 * fixed-price and goods-price texts, and the child with ID cl_main_goods wrapped in a
 * RootOnlyBinding. inflate creates the view tree and passes it to bind. bind finds each child by
 * ID and stops at the first absent one, throwing with that ID's resource name; otherwise it builds
 * the binding through the private constructor. getRoot returns the ConstraintLayout that bind was
 * given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemLiveGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RootOnlyBinding goodsInfo;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFixedPrice;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RootOnlyBinding goodsInfo, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvDiscount, @NonNull TextView tvFixedPrice, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.goodsInfo = goodsInfo;
    this.ivThumbnail = ivThumbnail;
    this.tvDiscount = tvDiscount;
    this.tvFixedPrice = tvFixedPrice;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToRoot is false. inflate
    // would return the parent when attaching, whereas this way bind always receives the inflated
    // root itself; attachment is then done by the explicit addView.
    View root = inflater.inflate(R.layout.item_live_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGoodsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before every lookup, so after a break the code following the block still
      // holds the ID that failed.
      id = R.id.cl_main_goods;
      View clMainGoods = ViewBindings.findChildViewById(rootView, id);
      if (clMainGoods == null) {
        break missingId;
      }
      // The found child is wrapped straight away by RootOnlyBinding.bind, so goodsInfo holds that
      // nested binding rather than the raw view.
      RootOnlyBinding goodsInfo = RootOnlyBinding.bind(clMainGoods);

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView tvFixedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything other than a
      // ConstraintLayout.
      return new ItemLiveGoodsBinding((ConstraintLayout) rootView, goodsInfo, ivThumbnail,
          tvDiscount, tvFixedPrice, tvGoodsPrice, tvTitle);
    }
    // Reached only through a break. For example, a missing tv_discount leaves id at
    // R.id.tv_discount, so getResourceName yields its package-qualified name ending in
    // id/tv_discount for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
