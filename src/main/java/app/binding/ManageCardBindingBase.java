/*
 * Declares the card management screen's views as final fields and leaves storing the fragment to a
 * concrete subclass through setFragment. The constructor passes the binding component, root and
 * local field count to ViewDataBinding before keeping each view. The card number appears as four
 * separate TextViews, cardNumber1 to cardNumber4, alongside cardNumberText, so code that updates
 * the number writes each part on its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardFragment;

/**
 * Data-binding base for R.layout.fragment_manage_card: the card views and the fragment variable.
 * ManageCardBinding finds the views and wires the clicks.
 */
public abstract class ManageCardBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cardButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardName;

  /**
   * The four number parts are independent fields with no array behind them; changing how many
   * parts the number has means a new field and a new constructor parameter.
   */
  @NonNull
  public final TextView cardNumber1;

  @NonNull
  public final TextView cardNumber2;

  @NonNull
  public final TextView cardNumber3;

  @NonNull
  public final TextView cardNumber4;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView changePasswordSubtitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView icChangePassword;

  @NonNull
  public final ImageView icChip;

  @NonNull
  public final TextView manageCardTitle;

  /**
   * Read at click time by the subclass; while it is null, clicks do nothing.
   */
  protected ManageCardFragment fragment;

  /**
   * Nine TextView parameters and several ImageView ones sit side by side, so swapping two
   * arguments still compiles and binds the wrong view to a field.
   */
  protected ManageCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cardButton, MaterialCardView card, View cardBackground, ImageView cardLogo,
      TextView cardName, TextView cardNumber1, TextView cardNumber2, TextView cardNumber3,
      TextView cardNumber4, TextView cardNumberText, TextView changePassword,
      TextView changePasswordSubtitle, ConstraintLayout rootLayout, ImageView backButton,
      ImageView icChangePassword, ImageView icChip, TextView manageCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardButton = cardButton;
    this.card = card;
    this.cardBackground = cardBackground;
    this.cardLogo = cardLogo;
    this.cardName = cardName;
    this.cardNumber1 = cardNumber1;
    this.cardNumber2 = cardNumber2;
    this.cardNumber3 = cardNumber3;
    this.cardNumber4 = cardNumber4;
    this.cardNumberText = cardNumberText;
    this.changePassword = changePassword;
    this.changePasswordSubtitle = changePasswordSubtitle;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.icChangePassword = icChangePassword;
    this.icChip = icChip;
    this.manageCardTitle = manageCardTitle;
  }

  /**
   * The base never assigns fragment itself; until a subclass implementation stores one, the field
   * stays null.
   */
  public abstract void setFragment(@Nullable ManageCardFragment fragment);
}
