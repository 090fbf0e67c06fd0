/*
 * Declares the new card password dialog's views as final fields and leaves storing the dialog to a
 * concrete subclass. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then keeps each view. The dialog reference is the only field that can change
 * after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.NewCardPasswordDialog;

/**
 * Data-binding base for R.layout.dialog_password_new, the new card password keypad: six circles
 * that mirror the digits typed, the keypad list and three buttons.
 */
public abstract class NewPasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBefore;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView btnDelete;

  /**
   * circle1 to circle6 are six separate fields, not an array, so code that marks typed digits must
   * pick each circle by name; a different digit count needs new fields and parameters.
   */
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
  public final ImageView secondButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView thirdButton;

  @NonNull
  public final RecyclerView keypad;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Receives the button clicks; stays null until setDialog.
   */
  protected NewCardPasswordDialog dialog;

  /**
   * The six TextView circles are passed back to back, so an argument out of order still compiles
   * but makes the circles mirror digits in the wrong positions.
   */
  protected NewPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBefore, ImageView closeButton, ImageView btnDelete, TextView circle1,
      TextView circle2, TextView circle3, TextView circle4, TextView circle5, TextView circle6,
      ImageView secondButton, ConstraintLayout rootLayout, ImageView thirdButton,
      RecyclerView keypad, TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBefore = btnBefore;
    this.closeButton = closeButton;
    this.btnDelete = btnDelete;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.secondButton = secondButton;
    this.rootLayout = rootLayout;
    this.thirdButton = thirdButton;
    this.keypad = keypad;
    this.passwordTitle = passwordTitle;
  }

  /**
   * Sets the dialog that the buttons call. Null is accepted.
   */
  public abstract void setDialog(@Nullable NewCardPasswordDialog dialog);
}
