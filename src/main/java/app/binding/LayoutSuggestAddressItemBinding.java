/*
 * Binds the layout_suggest_address_item layout, whose root is a single AppCompatTextView with no
 * children; inflate creates it and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welroza.mybeautip.plus.app.R;

public final class LayoutSuggestAddressItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as the root; bind sets both from one cast.
   */
  @NonNull
  public final AppCompatTextView text;

  private LayoutSuggestAddressItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the text view itself, rather than parent; addView attaches
    // it afterwards when requested.
    View root = inflater.inflate(R.layout.layout_suggest_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestAddressItemBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only check is on rootView; a root of another type
    // throws ClassCastException at the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView text = (AppCompatTextView) rootView;

    return new LayoutSuggestAddressItemBinding((AppCompatTextView) rootView, text);
  }
}
