/*
 * Binds the fragment_live_goods layout: a RecyclerView, a title TextView and a divider View under
 * a ConstraintLayout root, which is also exposed as rootLayout. inflate builds the tree and calls
 * bind. bind throws with the resource name of the first id it cannot find.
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

public final class FragmentLiveGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView liveGoodsList;

  @NonNull
  public final TextView liveGoodsTitle;

  @NonNull
  public final View viewLine;

  private FragmentLiveGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView liveGoodsList,
      @NonNull TextView liveGoodsTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.liveGoodsList = liveGoodsList;
    this.liveGoodsTitle = liveGoodsTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView below throws.
    View root = inflater.inflate(R.layout.fragment_live_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is assigned. No break can happen before that point; a break
      // placed above the first id assignment would not compile, because id must be definitely
      // assigned at getResourceName. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // From here on, each step stores its id before searching, so a break reports exactly the id
      // that failed.
      id = R.id.rv_live_goods;
      RecyclerView liveGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (liveGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_live_goods;
      TextView liveGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveGoodsTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // This is a plain View lookup, so any widget with id view_line passes the check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentLiveGoodsBinding((ConstraintLayout) rootView, rootLayout, liveGoodsList,
          liveGoodsTitle, viewLine);
    }
    // The id left by the failed step is turned into a "package:id/name" string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
