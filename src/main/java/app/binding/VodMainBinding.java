/*
 * Binds the fragment_vod_main layout: a ConstraintLayout root with a back button, a sort area made
 * of a layout, an icon and a text, a label, a TabLayout and a ViewPager2. inflate creates the
 * tree, optionally adds it to the parent, and passes the root to bind, which looks up seven
 * children by ID and throws, naming the first one not found. The lookup order differs from the
 * constructor's parameter order, so when a view is added or removed, arguments must be matched by
 * name, not by their place in the lookups.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class VodMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final ImageView sortButton;

  @NonNull
  public final TabLayout tlVod;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final ViewPager2 vodPager;

  private VodMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout sortLayout, @NonNull ImageView sortButton,
      @NonNull TabLayout vodTabs, @NonNull TextView labelText, @NonNull TextView sortText,
      @NonNull ViewPager2 vodPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sortLayout = sortLayout;
    this.sortButton = sortButton;
    this.tlVod = vodTabs;
    this.labelText = labelText;
    this.sortText = sortText;
    this.vodPager = vodPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is left to the code below, the inflater returns the layout root, the view
    // bind needs. A parent is then required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Because cl_sort is checked first, a layout missing both it and iv_back reports cl_sort.
      id = R.id.cl_sort;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.tl_vod;
      TabLayout vodTabs = ViewBindings.findChildViewById(rootView, id);
      if (vodTabs == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.vp_vod;
      ViewPager2 vodPager = ViewBindings.findChildViewById(rootView, id);
      if (vodPager == null) {
        break missingId;
      }

      // backButton is passed before sortLayout here, matching the constructor's parameters rather
      // than the lookup order above.
      return new VodMainBinding((ConstraintLayout) rootView, backButton, sortLayout, sortButton,
          vodTabs, labelText, sortText, vodPager);
    }
    // getResourceName yields the full package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
