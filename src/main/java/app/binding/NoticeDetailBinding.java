/*
 * Binds the notice detail layout's views into typed fields. inflate creates the layout unattached,
 * adds it to the parent only when asked, and passes the new root to bind. bind looks up the seven
 * children in a fixed order and casts the root, which must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * Typed references to the views of fragment_notice_detail. bind either finds all of them or throws.
 */
public final class NoticeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view that was passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView btnBack;

  public final ImageView btnShare;

  public final TextView tvTitle;

  public final TextView tvDescription;

  public final TextView tvCreatedAt;

  public final TextView tvViewCount;

  public final WebView webView;

  private NoticeDetailBinding(LinearLayout rootView, ImageView btnBack, ImageView btnShare, TextView tvTitle, TextView tvDescription, TextView tvCreatedAt, TextView tvViewCount, WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvCreatedAt = tvCreatedAt;
    this.tvViewCount = tvViewCount;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoticeDetailBinding bind(View rootView) {
    int id;
    // Lookups run from btn_back to web_view, and each miss breaks out of this block. If several
    // views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The WebView is looked up like any other child, so a layout without it fails bind even when
      // every other view is present.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though every
      // child was found.
      return new NoticeDetailBinding((LinearLayout) rootView, btnBack, btnShare, tvTitle, tvDescription, tvCreatedAt, tvViewCount, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static NoticeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind receives the new root; a null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
