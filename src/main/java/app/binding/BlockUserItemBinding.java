/*
 * Holds typed references to a block-user row: the btnCancelBlock text view, a nickname label and a
 * profile image, all found under a ConstraintLayout root. inflate builds the row layout and hands
 * it to bind, which looks each child up in a fixed order and fails on the first one that is
 * absent.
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

public final class BlockUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancelBlock;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userProfile;

  private BlockUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancelBlock, @NonNull TextView userNickname,
      @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.btnCancelBlock = btnCancelBlock;
    this.userNickname = userNickname;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters. When
    // attachToParent is true the root is added manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID the exception names when several views are missing:
      // btnCancelBlock is checked first, then userNickname, then userProfile.
      id = R.id.btnCancelBlock;
      AppCompatTextView btnCancelBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBlock == null) {
        break missingId;
      }

      id = R.id.userNickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.userProfile;
      ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      return new BlockUserItemBinding((ConstraintLayout) rootView, btnCancelBlock, userNickname,
          userProfile);
    }
    // getResourceName turns the numeric ID held in id into its resource name, so the error text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
