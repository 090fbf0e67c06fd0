/*
 * Binds the item_live_viewer layout, a ConstraintLayout row with three ImageViews and a TextView,
 * as final fields. inflate builds the tree and calls bind, which finds the four children in order
 * or throws naming the first absent id. Two fields are renamed from their ids: iv_profile is
 * stored as profileImage and tv_nickname as nicknameText.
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

import com.welroza.mybeautip.plus.app.R;

public final class LiveViewerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadgeManager;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView nicknameText;

  /**
   * ivProfile and tvNickname are stored under profileImage and nicknameText, so parameter order,
   * not names, decides which view lands in which field.
   */
  private LiveViewerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadgeManager, @NonNull ImageView ivEtc, @NonNull ImageView ivProfile,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivBadgeManager = ivBadgeManager;
    this.ivEtc = ivEtc;
    this.profileImage = ivProfile;
    this.nicknameText = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated against parent without attaching, so the root takes parent's layout params while the
   * method returns the row itself; attachToParent true adds it afterwards and requires a non-null
   * parent.
   */
  @NonNull
  public static LiveViewerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewerItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.iv_badge_manager;
      ImageView ivBadgeManager = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeManager == null) {
        break missingId;
      }

      id = R.id.iv_etc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new LiveViewerItemBinding((ConstraintLayout) rootView, ivBadgeManager, ivEtc,
          ivProfile, tvNickname);
    }
    // Example: a row without iv_etc reports iv_etc, and iv_profile and tv_nickname are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
