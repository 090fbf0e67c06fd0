package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PasswordChangeDialog;

/**
 * Data-binding base for R.layout.dialog_password_change: six indicators that mirror the digits
 * typed, the keypad list and the close and reset buttons.
 */
public abstract class PasswordBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView indicator1;

  @NonNull
  public final TextView indicator2;

  @NonNull
  public final TextView indicator3;

  @NonNull
  public final TextView indicator4;

  @NonNull
  public final TextView indicator5;

  @NonNull
  public final TextView indicator6;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Receives the close and reset clicks; stays null until setDialog.
   */
  protected PasswordChangeDialog mPresenter;

  protected PasswordBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView btnDelete, TextView indicator1, TextView indicator2,
      TextView indicator3, TextView indicator4, TextView indicator5, TextView indicator6,
      ConstraintLayout rootLayout, ImageView resetButton, RecyclerView recyclerView,
      TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.btnDelete = btnDelete;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.indicator5 = indicator5;
    this.indicator6 = indicator6;
    this.rootLayout = rootLayout;
    this.resetButton = resetButton;
    this.recyclerView = recyclerView;
    this.passwordTitle = passwordTitle;
  }

  /**
   * Sets the dialog that the close and reset buttons call. Null is accepted.
   */
  public abstract void setDialog(@Nullable PasswordChangeDialog dialog);
}
