/*
 * Binds the popup notice item layout, exposing its close icon, popup image and page text. inflate
 * hands the new view to bind, which finds each child by id or throws, naming the first one
 * missing.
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

/**
 * Immutable after construction; new instances come only from bind.
 */
public final class ItemPopupNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPopup;

  @NonNull
  public final TextView tvPage;

  private ItemPopupNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPopup, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPopup = ivPopup;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static ItemPopupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so this method returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_popup_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivClose and tvPage were both missing, the exception names only iv_close, since lookups stop
   * at the first failure.
   */
  @NonNull
  public static ItemPopupNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_popup;
      ImageView ivPopup = ViewBindings.findChildViewById(rootView, id);
      if (ivPopup == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child was found.
      return new ItemPopupNoticeBinding((ConstraintLayout) rootView, ivClose, ivPopup, tvPage);
    }
    // Maps the failing id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
