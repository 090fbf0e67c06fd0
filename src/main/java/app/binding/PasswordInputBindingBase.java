package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.commerce.PaymentPasswordDialog;

/**
 * Data-binding base for R.layout.dialog_password_payment, the payment password keypad: six
 * circles that mirror the digits typed, the keypad list and the close and delete buttons.
 */
public abstract class PasswordInputBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView circle1;

  @NonNull
  public final TextView circle2;

  @NonNull
  public final TextView circle3;

  @NonNull
  public final TextView circle4;

  @NonNull
  public final TextView circle5;

  @NonNull
  public final TextView circle6;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Receives the close and delete clicks; stays null until setDialog.
   */
  protected PaymentPasswordDialog viewModel;

  protected PasswordInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView btnDelete, TextView circle1, TextView circle2,
      TextView circle3, TextView circle4, TextView circle5, TextView circle6,
      ConstraintLayout rootLayout, ImageView deleteButton, RecyclerView recyclerView,
      TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.btnDelete = btnDelete;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.rootLayout = rootLayout;
    this.deleteButton = deleteButton;
    this.recyclerView = recyclerView;
    this.passwordTitle = passwordTitle;
  }

  /**
   * Sets the dialog that the close and delete buttons call. Null is accepted.
   */
  public abstract void setDialog(@Nullable PaymentPasswordDialog dialog);
}
