/*
 * View binding for a live-goods item layout with a title and a nested RecyclerView under a
 * ConstraintLayout. inflate creates the layout unattached, adds it to the parent if asked, and
 * calls bind. bind finds rv_goods and then tv_title, and throws naming the first id that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemLiveGoodsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView title;

  private ItemLiveGoodsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView goodsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.goodsList = goodsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGoodsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_live_goods_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGoodsBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // rv_goods is checked first, so if both views are missing the message names rv_goods.
    missingId: {
      id = R.id.rv_goods;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemLiveGoodsBinding2((ConstraintLayout) rootView, goodsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
