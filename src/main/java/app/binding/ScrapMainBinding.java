/*
 * Binds the fragment_scrap_main layout: a ConstraintLayout root with ten required children, among
 * them a TabLayout, a ViewPager2, three RecyclerViews, a Group, a LinearLayout and TextViews.
 * inflate creates the tree and hands it to bind. bind resolves every child in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

public final class ScrapMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_empty_area; the view there must be a LinearLayout, or the generic
   * lookup fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final LinearLayout emptyAreaLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call
   * through this field shows or hides them together.
   */
  @NonNull
  public final Group contentsGroup;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final RecyclerView middleList;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final TabLayout scrapTabs;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ViewPager2 scrapPager;

  /**
   * Called only from bind after all ten lookups succeed, so no field is ever null.
   */
  private ScrapMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyAreaLayout, @NonNull Group contentsGroup,
      @NonNull ImageView backButton, @NonNull RecyclerView bottomList,
      @NonNull RecyclerView middleList, @NonNull RecyclerView topList,
      @NonNull TabLayout scrapTabs, @NonNull TextView emptyText, @NonNull TextView labelText,
      @NonNull ViewPager2 scrapPager) {
    this.rootView = rootView;
    this.emptyAreaLayout = emptyAreaLayout;
    this.contentsGroup = contentsGroup;
    this.backButton = backButton;
    this.bottomList = bottomList;
    this.middleList = middleList;
    this.topList = topList;
    this.scrapTabs = scrapTabs;
    this.emptyText = emptyText;
    this.labelText = labelText;
    this.scrapPager = scrapPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the created root, not the parent, is returned;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scrap_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrapMainBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cl_empty_area;
      LinearLayout emptyAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAreaLayout == null) {
        break missingId;
      }

      id = R.id.group_contents;
      Group contentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentsGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The three lists are checked bottom, middle, top; if both rv_empty_scrap_top and
      // rv_empty_scrap_bottom were missing, the error would name the bottom one.
      id = R.id.rv_empty_scrap_bottom;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = R.id.rv_empty_scrap_middle;
      RecyclerView middleList = ViewBindings.findChildViewById(rootView, id);
      if (middleList == null) {
        break missingId;
      }

      id = R.id.rv_empty_scrap_top;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.tl_scrap;
      TabLayout scrapTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrapTabs == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.vp_scrap;
      ViewPager2 scrapPager = ViewBindings.findChildViewById(rootView, id);
      if (scrapPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown instead
      // of the error below.
      return new ScrapMainBinding((ConstraintLayout) rootView, emptyAreaLayout, contentsGroup,
          backButton, bottomList, middleList, topList, scrapTabs, emptyText, labelText, scrapPager
          );
    }
    // getResourceName gives the package:id/name form of the missing ID, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
