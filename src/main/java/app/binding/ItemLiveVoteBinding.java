/*
 * Binds one item view that holds a divider, a CheckBox, an icon and two TextViews. It also holds
 * an included block wrapped in PhotoVoteBinding. No inflate method is provided, so callers must
 * inflate the view themselves and pass a view whose root is a ConstraintLayout to bind. bind
 * checks ids in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class ItemLiveVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView voteNoticeIcon;

  @NonNull
  public final PhotoVoteBinding voteContent;

  @NonNull
  public final TextView voteNoticeText;

  @NonNull
  public final TextView voteTitleText;

  private ItemLiveVoteBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CheckBox checkBox, @NonNull ImageView voteNoticeIcon,
      @NonNull PhotoVoteBinding voteContent, @NonNull TextView voteNoticeText,
      @NonNull TextView voteTitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.checkBox = checkBox;
    this.voteNoticeIcon = voteNoticeIcon;
    this.voteContent = voteContent;
    this.voteNoticeText = voteNoticeText;
    this.voteTitleText = voteTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id first, so after a break id holds the missing one. For example, if
      // divide is absent, the message names divide, and no later lookup runs.
      id = R.id.divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_voteNotice;
      ImageView voteNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteNoticeIcon == null) {
        break missingId;
      }

      // The include's root is found as a plain View. Only after the null check is it passed to
      // PhotoVoteBinding.bind, which binds within that subtree.
      id = R.id.layout_content_vote;
      View layoutContentVote = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentVote == null) {
        break missingId;
      }
      PhotoVoteBinding voteContent = PhotoVoteBinding.bind(layoutContentVote);

      id = R.id.tv_voteNotice;
      TextView voteNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (voteNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_voteTitle;
      TextView voteTitleText = ViewBindings.findChildViewById(rootView, id);
      if (voteTitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout. The
      // argument order must match the constructor, since the two TextViews are told apart only by
      // position.
      return new ItemLiveVoteBinding((ConstraintLayout) rootView, divider, checkBox, voteNoticeIcon,
          voteContent, voteNoticeText, voteTitleText);
    }
    // The id left by the failed step becomes a "package:id/name" string in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
