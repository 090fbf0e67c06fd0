/*
 * Binds a goods-registration screen whose root is a LinearLayout rather than a ConstraintLayout.
 * It holds an OK text button, two RecyclerViews (rvLiveGoods and rvSelectedGoods), a heading text
 * view and two plain divider views. inflate creates the layout and delegates to bind, which
 * resolves the six children in a fixed order and builds the holder only if all of them exist.
 * getRoot is typed as LinearLayout, so callers get the root without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class LiveGoodsRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actvOk;

  @NonNull
  public final RecyclerView rvLiveGoods;

  @NonNull
  public final RecyclerView rvSelectedGoods;

  @NonNull
  public final TextView tvLiveGoods;

  /**
   * viewDivider and viewLine are typed as plain View, so only generic View operations are
   * available on them without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  private LiveGoodsRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actvOk, @NonNull RecyclerView rvLiveGoods,
      @NonNull RecyclerView rvSelectedGoods, @NonNull TextView tvLiveGoods,
      @NonNull View viewDivider, @NonNull View viewLine) {
    this.rootView = rootView;
    this.actvOk = actvOk;
    this.rvLiveGoods = rvLiveGoods;
    this.rvSelectedGoods = rvSelectedGoods;
    this.tvLiveGoods = tvLiveGoods;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGoodsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_goods_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGoodsRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actv_ok;
      AppCompatTextView actvOk = ViewBindings.findChildViewById(rootView, id);
      if (actvOk == null) {
        break missingId;
      }

      id = R.id.rv_live_goods;
      RecyclerView rvLiveGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveGoods == null) {
        break missingId;
      }

      id = R.id.rv_selected_goods;
      RecyclerView rvSelectedGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedGoods == null) {
        break missingId;
      }

      id = R.id.tv_live_goods;
      TextView tvLiveGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveGoods == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Plain View lookups go through the same null check, so a layout lacking view_divider fails
      // just like one lacking a RecyclerView.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; a layout whose root is any other
      // ViewGroup throws ClassCastException here.
      return new LiveGoodsRegisterBinding((LinearLayout) rootView, actvOk, rvLiveGoods,
          rvSelectedGoods, tvLiveGoods, viewDivider, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
