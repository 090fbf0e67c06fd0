/*
 * Wraps an inflated dormant-account screen so callers reach its twelve identified child views,
 * nine text views and three dividers, through final fields instead of repeated lookups. The
 * inflate method builds the view tree, optionally attaches it, then hands the root to bind. Bind
 * resolves each child in a fixed order and throws at the first one it cannot find, so every
 * returned instance has all fields non-null. Instances are immutable snapshots of view references
 * and keep no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>fragment_dormant_account</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class DormantAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so passing a
   * root of another class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvDetailLink;

  @NonNull
  public final TextView tvDormantAccountClear;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three divider fields are typed as plain View, so any view class carrying these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewDetailDivider;

  @NonNull
  public final View viewTopDivider;

  /**
   * Private so that bind is the only path that creates an instance, and bind reaches this call
   * only after all twelve lookups returned non-null.
   */
  private DormantAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDetail, @NonNull TextView tvDetailLabel,
      @NonNull TextView tvDetailLink, @NonNull TextView tvDormantAccountClear,
      @NonNull TextView tvMsg, @NonNull TextView tvMsg2, @NonNull TextView tvTitle,
      @NonNull View viewBottomDivider, @NonNull View viewDetailDivider,
      @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDetail = tvDetail;
    this.tvDetailLabel = tvDetailLabel;
    this.tvDetailLink = tvDetailLink;
    this.tvDormantAccountClear = tvDormantAccountClear;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvTitle = tvTitle;
    this.viewBottomDivider = viewBottomDivider;
    this.viewDetailDivider = viewDetailDivider;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DormantAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters but leaves
    // adding the view to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_dormant_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DormantAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource id
    // that was not found; success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.tv_date;
      // The generic lookup infers TextView from the assignment, so a view with this id but an
      // unrelated class fails here with ClassCastException rather than returning null.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_link;
      TextView tvDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLink == null) {
        break missingId;
      }

      id = R.id.tv_dormant_account_clear;
      TextView tvDormantAccountClear = ViewBindings.findChildViewById(rootView, id);
      if (tvDormantAccountClear == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_detail_divider;
      View viewDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailDivider == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      View viewTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Arguments are positional and several share the TextView type, so reordering them would
      // compile but wire fields to the wrong views.
      return new DormantAccountBinding((ConstraintLayout) rootView, tvDate, tvDateLabel, tvDetail,
          tvDetailLabel, tvDetailLink, tvDormantAccountClear, tvMsg, tvMsg2, tvTitle,
          viewBottomDivider, viewDetailDivider, viewTopDivider);
    }
    // getResourceName yields the form package:id/entry, so a missing tv_date produces a message
    // ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
