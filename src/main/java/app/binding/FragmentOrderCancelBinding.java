/*
 * Declares the data-binding base type for the order-cancel layout, exposing its title, reason
 * input, product and option texts, dividers and action views as public fields, plus a bindable
 * fragment reference for layout expressions. Instances come from ViewDataBinding.inflateInternal,
 * which inflates the layout and returns the binding that data binding pairs with it. Unlike the
 * plain view bindings alongside it, this class does no per-id lookup or missing-view check of its
 * own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment;
import com.welroza.mybeautip.plus.app.R;

@SuppressWarnings("deprecation")
public abstract class FragmentOrderCancelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvOptionName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final EditText etReason;

  @Bindable
  protected OrderCancelFragment orderCancelFragment;

  protected FragmentOrderCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelTitle, ConstraintLayout contentLayout, TextView tvReason,
      View divider1, View divider2, ImageView ivCheck, TextView tvProductName,
      TextView tvOptionName, ImageView ivClose, TextView tvCancelButton, TextView tvConfirm,
      EditText etReason) {
    // The base class receives the binding component, root view and the number of local observable
    // fields it has to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTitle = cancelTitle;
    this.contentLayout = contentLayout;
    this.tvReason = tvReason;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivCheck = ivCheck;
    this.tvProductName = tvProductName;
    this.tvOptionName = tvOptionName;
    this.ivClose = ivClose;
    this.tvCancelButton = tvCancelButton;
    this.tvConfirm = tvConfirm;
    this.etReason = etReason;
  }

  @NonNull
  public static FragmentOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null unless one has been
    // registered with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the inflation, so unlike the view bindings here no
    // separate addView step is done.
    return ViewDataBinding.<FragmentOrderCancelBinding>inflateInternal(inflater, R.layout.fragment_order_cancel, root, attachToRoot, component);
  }
}
