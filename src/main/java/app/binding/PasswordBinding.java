package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.CardPasswordDialog;

/**
 * Data-binding base for R.layout.dialog_password, the card password keypad: six circles that
 * mirror the digits typed, the keypad list and the close and clear buttons.
 */
public abstract class PasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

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
  public final ConstraintLayout container;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RecyclerView keypad;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Receives the close and clear clicks; stays null until setDialog.
   */
  protected CardPasswordDialog viewModel;

  protected PasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ImageView btnDelete, TextView circle1, TextView circle2, TextView circle3,
      TextView circle4, TextView circle5, TextView circle6, ConstraintLayout container,
      ImageView btnClear, RecyclerView keypad, TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.container = container;
    this.btnClear = btnClear;
    this.keypad = keypad;
    this.passwordTitle = passwordTitle;
  }

  /**
   * Sets the dialog that the close and clear buttons call. Null is accepted.
   */
  public abstract void setDialog(@Nullable CardPasswordDialog dialog);
}
