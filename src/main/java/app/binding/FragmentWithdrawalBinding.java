/*
 * Abstract data binding for a withdrawal screen. It exposes the layout's text views, four reason
 * radio buttons with their radio group, an input field and a warning icon as final fields, and it
 * holds a WithdrawalFragment reference. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the withdrawal layout, and the shorter overload supplies
 * DataBindingUtil's default component. A subclass passes in the views through the protected
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalFragment;
import com.welroza.mybeautip.plus.app.R;

public abstract class FragmentWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatRadioButton reasonRadio1;

  @NonNull
  public final AppCompatRadioButton reasonRadio2;

  @NonNull
  public final AppCompatRadioButton reasonRadio3;

  @NonNull
  public final AppCompatRadioButton reasonRadio4;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final RadioGroup reasonGroup;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView submitText;

  /**
   * Protected and not final, so a subclass can set it; this class never reads it.
   */
  protected WithdrawalFragment mFragment;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, where the count
   * sets how many observable fields the binding tracks.
   */
  protected FragmentWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatRadioButton reasonRadio1, AppCompatRadioButton reasonRadio2,
      AppCompatRadioButton reasonRadio3, AppCompatRadioButton reasonRadio4,
      EditText reasonInput, ImageView warningIcon, RadioGroup reasonGroup, TextView noticeText,
      TextView confirmText, ConstraintLayout contentLayout, TextView footerText,
      TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.reasonRadio1 = reasonRadio1;
    this.reasonRadio2 = reasonRadio2;
    this.reasonRadio3 = reasonRadio3;
    this.reasonRadio4 = reasonRadio4;
    this.reasonInput = reasonInput;
    this.warningIcon = warningIcon;
    this.reasonGroup = reasonGroup;
    this.noticeText = noticeText;
    this.confirmText = confirmText;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.submitText = submitText;
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so both overloads follow the same path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to inflateInternal, so here the inflater does the
    // attaching instead of a separate addView call as in the view-binding classes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdrawal, root, attachToRoot, bindingComponent);
  }
}
