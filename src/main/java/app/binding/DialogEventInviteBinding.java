/*
 * View binding for an event-invite dialog layout. inflate inflates the layout without attaching
 * it, adds it to the parent if asked, and passes the root to bind. bind looks up each required
 * child by id in a fixed order, and the first lookup that returns null leaves the labeled block so
 * that the thrown exception names that id. On success the private constructor stores the root and
 * the eight children as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class DialogEventInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView copyButton;

  @NonNull
  public final TextView eventInviteSubTitle;

  @NonNull
  public final TextView eventInviteTitle;

  @NonNull
  public final AppCompatTextView inviteCode;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ConstraintLayout shareKakaoLayout;

  @NonNull
  public final AppCompatTextView shareText;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private DialogEventInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull AppCompatTextView copyButton,
      @NonNull TextView eventInviteSubTitle, @NonNull TextView eventInviteTitle,
      @NonNull AppCompatTextView inviteCode, @NonNull ImageView shareIcon,
      @NonNull ConstraintLayout shareKakaoLayout, @NonNull AppCompatTextView shareText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.copyButton = copyButton;
    this.eventInviteSubTitle = eventInviteSubTitle;
    this.eventInviteTitle = eventInviteTitle;
    this.inviteCode = inviteCode;
    this.shareIcon = shareIcon;
    this.shareKakaoLayout = shareKakaoLayout;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards gives bind the layout's own root
    // instead of the parent; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_event_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventInviteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below.
    int id;
    // id always holds the id of the last lookup tried, so after a break it names the view that was
    // not found. For example, if btnClose is present but btnCopy is not, the message reports
    // btnCopy.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      AppCompatTextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.eventInviteSubTitle;
      TextView eventInviteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventInviteSubTitle == null) {
        break missingId;
      }

      id = R.id.eventInviteTitle;
      TextView eventInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventInviteTitle == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      AppCompatTextView inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.shareIc;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareKAKAO;
      ConstraintLayout shareKakaoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareKakaoLayout == null) {
        break missingId;
      }

      id = R.id.shareText;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogEventInviteBinding((ConstraintLayout) rootView, closeButton, copyButton,
          eventInviteSubTitle, eventInviteTitle, inviteCode, shareIcon, shareKakaoLayout, shareText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
