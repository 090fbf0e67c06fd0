/*
 * Declares the view fields and the fragment variable for the completed-order screen binding; a
 * subclass supplies the views through the constructor and implements setFragment.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Every view field is declared nullable, so code that uses one must check it for null first.
 */
public abstract class CompleteOrderBinding extends ViewDataBinding {

  // views
  @Nullable
  public final androidx.appcompat.widget.AppCompatTextView orderNoText;
  @Nullable
  public final androidx.appcompat.widget.AppCompatTextView orderDateText;
  @Nullable
  public final androidx.appcompat.widget.AppCompatTextView orderStatusText;
  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @Nullable
  public final android.widget.ImageView iconImage;
  @Nullable
  public final android.widget.TextView titleText;
  @Nullable
  public final android.widget.TextView messageText;
  // variables
  protected com.welroza.mybeautip.domain.store.payment.CompleteOrderFragment fragment;

  /**
   * Keeps each view exactly as given and passes the binding component, root and local field count
   * unchanged to ViewDataBinding.
   */
  protected CompleteOrderBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatTextView orderNoText
      , androidx.appcompat.widget.AppCompatTextView orderDateText
      , androidx.appcompat.widget.AppCompatTextView orderStatusText
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , android.widget.ImageView iconImage
      , android.widget.TextView titleText
      , android.widget.TextView messageText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderNoText = orderNoText;
    this.orderDateText = orderDateText;
    this.orderStatusText = orderStatusText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Left abstract so the concrete binding decides how a new fragment is stored and rebound.
   */
  public abstract void setFragment(@Nullable com.welroza.mybeautip.domain.store.payment.CompleteOrderFragment fragment);

  /**
   * Returns the fragment field, which stays null until a subclass assigns it.
   */
  @Nullable
  public com.welroza.mybeautip.domain.store.payment.CompleteOrderFragment getFragment() {
    return fragment;
  }

}
