/*
 * Binds a screen made of a back icon, an included post-button layout, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root. The included layout is not kept as a bare
 * view; PostImageBinding.bind wraps it, so callers reach its children through the nested binding
 * held in layoutPostButton. inflate and bind share the same validation path, and every lookup must
 * succeed before an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class CommunityDripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding, not a view: bind creates it from the included layout's root.
   */
  @NonNull
  public final PostImageBinding layoutPostButton;

  @NonNull
  public final RecyclerView rvDrip;

  @NonNull
  public final SwipeRefreshLayout srlDrip;

  private CommunityDripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull PostImageBinding layoutPostButton, @NonNull RecyclerView rvDrip,
      @NonNull SwipeRefreshLayout srlDrip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutPostButton = layoutPostButton;
    this.rvDrip = rvDrip;
    this.srlDrip = srlDrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityDripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_community_drip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityDripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_post_button;
      // The included layout is found by its own ID as a plain View, then handed to
      // PostImageBinding.bind. If that nested bind fails, it does so before rv_drip and srl_drip
      // are checked.
      View layoutPostButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostButton == null) {
        break missingId;
      }
      PostImageBinding binding_layoutPostButton = PostImageBinding.bind(layoutPostButton);

      id = R.id.rv_drip;
      RecyclerView rvDrip = ViewBindings.findChildViewById(rootView, id);
      if (rvDrip == null) {
        break missingId;
      }

      id = R.id.srl_drip;
      SwipeRefreshLayout srlDrip = ViewBindings.findChildViewById(rootView, id);
      if (srlDrip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CommunityDripBinding((ConstraintLayout) rootView, ivBack,
          binding_layoutPostButton, rvDrip, srlDrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
