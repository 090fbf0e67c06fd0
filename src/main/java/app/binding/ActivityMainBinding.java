/*
 * Wraps the activity_main layout so callers get typed references to its root ConstraintLayout and
 * its two FragmentContainerView children. Both inflate overloads end in bind, which looks up each
 * required child by id and fails fast with the resource name of the first one absent. The
 * constructor is private and called only from bind after every check passes, so any instance holds
 * non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root view once and passes it for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FragmentContainerView navLiveStreamFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull FragmentContainerView navLiveStreamFragment) {
    this.rootView = rootView;
    this.layout = layout;
    this.navHostFragment = navHostFragment;
    this.navLiveStreamFragment = navLiveStreamFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off still lets the parent supply the root's layout
    // params; attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the ConstraintLayout, so a root of any other type throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_live_stream_fragment;
      FragmentContainerView navLiveStreamFragment = ViewBindings.findChildViewById(rootView, id);
      if (navLiveStreamFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, layout, navHostFragment,
          navLiveStreamFragment);
    }
    // Reached only through a break, with id still holding the last id tried; for example, if
    // nav_host_fragment is found but nav_live_stream_fragment is not, the message names
    // nav_live_stream_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
