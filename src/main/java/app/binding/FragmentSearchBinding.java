/*
 * Holds typed references to the search screen's views. inflate builds the view tree from the
 * layout and hands it to bind. bind looks up each required child by id in a fixed order, then
 * either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welroza.mybeautip.plus.app.R;

/**
 * Instances come only from bind, so every field refers to a view that was found.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ComposeView cvRecommendContents;

  @NonNull
  public final ComposeView cvSearchContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Group groupSearchKeyword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tlSearch;

  @NonNull
  public final ViewPager2 vpSearchKeyword;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ComposeView cvRecommendContents,
      @NonNull ComposeView cvSearchContent, @NonNull EditText etSearch,
      @NonNull Group groupSearchKeyword, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull TabLayout tlSearch, @NonNull ViewPager2 vpSearchKeyword) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.cvRecommendContents = cvRecommendContents;
    this.cvSearchContent = cvSearchContent;
    this.etSearch = etSearch;
    this.groupSearchKeyword = groupSearchKeyword;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tlSearch = tlSearch;
    this.vpSearchKeyword = vpSearchKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params and the method returns the
    // inflated root rather than parent; the view is attached at most once, below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws when rootView lacks any of the eight required children; a root that is not a
   * ConstraintLayout fails the cast on the next lines.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return, with id still holding the id
    // that was missing.
    missingId: {


      // The root itself serves as the container, so it needs no lookup and cannot be missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Checks run in declaration order: if both content views were absent, only
      // cv_recommend_contents is reported.
      id = R.id.cv_recommend_contents;
      ComposeView cvRecommendContents = ViewBindings.findChildViewById(rootView, id);
      if (cvRecommendContents == null) {
        break missingId;
      }

      id = R.id.cv_search_content;
      ComposeView cvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchContent == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_search_keyword;
      Group groupSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchKeyword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tl_search;
      TabLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      id = R.id.vp_search_keyword;
      ViewPager2 vpSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchKeyword == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, rootContainer,
          cvRecommendContents, cvSearchContent, etSearch, groupSearchKeyword, ivBack, ivSearch,
          tlSearch, vpSearchKeyword);
    }
    // Turns the numeric id into its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
