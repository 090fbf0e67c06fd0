/*
 * Binds a ConstraintLayout-rooted layout holding a viewer RecyclerView, a label TextView and a
 * plain divider View into typed fields. bind resolves the children in a fixed order and stops at
 * the first missing one. inflate builds the tree from R.layout.fragment_live_viewer, optionally
 * attaches it to a parent, then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentLiveViewerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Set to the same object as rootView, so container and getRoot() always return one view.
   */
  public final ConstraintLayout container;

  public final RecyclerView viewerList;

  public final TextView viewerLabel;

  public final View line;

  private FragmentLiveViewerBinding(ConstraintLayout rootView, ConstraintLayout container,
      RecyclerView viewerList, TextView viewerLabel, View line) {
    this.rootView = rootView;
    this.container = container;
    this.viewerList = viewerList;
    this.viewerLabel = viewerLabel;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLiveViewerBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, so no id check guards it; a root of another type
      // throws ClassCastException here, before any child is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_live_viewer;
      RecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
      if (viewerList == null) {
        break missingId;
      }

      id = R.id.tv_viewer_label;
      TextView viewerLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewerLabel == null) {
        break missingId;
      }

      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new FragmentLiveViewerBinding((ConstraintLayout) rootView, container, viewerList,
          viewerLabel, line);
    }
    // getResourceName turns the stored int id back into its package:type/entry name, so the
    // NullPointerException message names the layout id that was absent, for example
    // tv_viewer_label when the RecyclerView was found but the label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentLiveViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true and a null parent,
    // addView fails after inflation.
    View root = inflater.inflate(R.layout.fragment_live_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
