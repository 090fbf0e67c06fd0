/*
 * Wraps an already inflated LinearLayout and its three ImageView children in one immutable holder,
 * so callers reach the views through fields instead of repeated id lookups. bind is the only way
 * to build one: it resolves the children by id in a fixed order and hands them to the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class BottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMypage;

  @NonNull
  public final ImageView ivScrap;

  @NonNull
  public final ImageView ivSearch;

  private BottomMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMypage,
      @NonNull ImageView ivScrap, @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.ivMypage = ivMypage;
    this.ivScrap = ivScrap;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a LinearLayout; otherwise the cast throws ClassCastException, but only
   * after all three children were found.
   */
  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.iv_mypage;
      ImageView ivMypage = ViewBindings.findChildViewById(rootView, id);
      if (ivMypage == null) {
        break missingId;
      }

      id = R.id.iv_scrap;
      ImageView ivScrap = ViewBindings.findChildViewById(rootView, id);
      if (ivScrap == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      return new BottomMenuBinding((LinearLayout) rootView, ivMypage, ivScrap, ivSearch);
    }
    // id keeps the last value set, so the message names the first absent view: a root without
    // iv_scrap gives a name ending in id/iv_scrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
