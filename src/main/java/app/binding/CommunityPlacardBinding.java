/*
 * Holds typed references to the three required children of the item_community_placard layout under
 * a ConstraintLayout root: a NestedScrollableHost, a TextView and a ViewPager2. inflate builds the
 * view tree and hands it to bind. bind looks each child up once and either returns a binding with
 * every field set or throws, so no field of a constructed instance is null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.welroza.mybeautip.plus.app.R;
import com.welroza.mybeautip.util.NestedScrollableHost;

/**
 * Instances only come from bind, since the constructor is private, and every field is final for
 * the binding's lifetime.
 */
public final class CommunityPlacardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost photoHost;

  @NonNull
  public final TextView page;

  @NonNull
  public final ViewPager2 photoPager;

  private CommunityPlacardBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost photoHost, @NonNull TextView page,
      @NonNull ViewPager2 photoPager) {
    this.rootView = rootView;
    this.photoHost = photoHost;
    this.page = page;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only uses parent to build layout params.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_community_placard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPlacardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.nsh_photo;
      // findChildViewById returns null when no child carries the id. Its generic result is cast to
      // NestedScrollableHost on assignment, so a view of another type under nsh_photo throws
      // ClassCastException instead.
      NestedScrollableHost photoHost = ViewBindings.findChildViewById(rootView, id);
      if (photoHost == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      ViewPager2 photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CommunityPlacardBinding((ConstraintLayout) rootView, photoHost, page, photoPager);
    }
    // This line is reached only through a break, so id still holds the first lookup that failed.
    // getResourceName turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
