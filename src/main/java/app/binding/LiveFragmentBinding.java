/*
 * Binds the fragment_live layout: a top area, two images, a pull-to-refresh list and an included
 * shortcut menu. inflate creates the tree and passes it to bind. bind resolves each child by id,
 * wraps the include in its own binding and reuses the root as a second field. The first missing
 * view stops binding with an exception naming its id.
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

/**
 * Binding for fragment_live. It embeds a nested BottomMenuBinding and exposes the root twice,
 * as rootView and rootContainer.
 */
public final class LiveFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopArea;

  @NonNull
  public final ImageView icTitleBar;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final BottomMenuBinding layoutShortcut;

  /**
   * Not looked up by id. bind casts the root into this field, so code may use either this or
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The list of live entries. Its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView rvLive;

  /**
   * A pull-to-refresh container. The binding sets no refresh listener, so the caller must attach
   * one.
   */
  @NonNull
  public final SwipeRefreshLayout srlLive;

  private LiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopArea, @NonNull ImageView icTitleBar, @NonNull ImageView ivLive,
      @NonNull BottomMenuBinding layoutShortcut, @NonNull ConstraintLayout rootContainer,
      @NonNull RecyclerView rvLive, @NonNull SwipeRefreshLayout srlLive) {
    this.rootView = rootView;
    this.clTopArea = clTopArea;
    this.icTitleBar = icTitleBar;
    this.ivLive = ivLive;
    this.layoutShortcut = layoutShortcut;
    this.rootContainer = rootContainer;
    this.rvLive = rvLive;
    this.srlLive = srlLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. Attachment, when
    // requested, is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported when several are missing: the top area first,
   * then the title image, the live image, the include, the list and the refresh layout.
   */
  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_top_area;
      ConstraintLayout clTopArea = ViewBindings.findChildViewById(rootView, id);
      if (clTopArea == null) {
        break missingId;
      }

      id = R.id.ic_titleBar;
      ImageView icTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (icTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.layout_shortcut;
      // Only the include's root id is checked here. The views inside it are resolved by
      // BottomMenuBinding.bind on the next step.
      View layoutShortcut = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortcut == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A problem inside the include therefore surfaces before
      // rvLive and srlLive are checked.
      BottomMenuBinding binding_layoutShortcut = BottomMenuBinding.bind(layoutShortcut);

      // The root is cast without a lookup. A non-ConstraintLayout root throws ClassCastException
      // here, before the list is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.srl_live;
      SwipeRefreshLayout srlLive = ViewBindings.findChildViewById(rootView, id);
      if (srlLive == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootContainer, so both fields refer to the
      // same layout.
      return new LiveFragmentBinding((ConstraintLayout) rootView, clTopArea, icTitleBar, ivLive,
          binding_layoutShortcut, rootContainer, rvLive, srlLive);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
