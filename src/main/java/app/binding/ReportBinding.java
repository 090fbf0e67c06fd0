/*
 * Declares the typed view fields of a data-binding layout: six AppCompatRadioButtons in a
 * RadioGroup, an EditText, three TextViews, two more text views, an ImageView and a
 * ConstraintLayout, plus a ReportDialog variable. A concrete subclass supplies setReport. This
 * class only stores the views passed to its constructor and exposes the variable through
 * getReport.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.report.ReportDialog;

/**
 * The class is abstract, so instances come from a subclass that implements setReport. The views
 * are handed in ready-made rather than looked up here.
 */
public abstract class ReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton optionFive;

  @NonNull
  public final AppCompatRadioButton optionFour;

  @NonNull
  public final AppCompatRadioButton optionOne;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AppCompatRadioButton optionSix;

  @NonNull
  public final AppCompatRadioButton optionThree;

  @NonNull
  public final AppCompatRadioButton optionTwo;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView submitText;

  /**
   * Backing store for the layout variable. getReport returns whatever it holds, and nothing in
   * this class assigns it, so it stays null until a subclass sets it.
   */
  protected ReportDialog mReport;

  /**
   * cancelText and submitText arrive as AppCompatTextView but are stored in TextView fields, which
   * works because AppCompatTextView extends TextView. The parameter order differs from the field
   * order, so callers must follow this signature, not the field list.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancelText, AppCompatTextView submitText, ImageView closeButton,
      EditText reasonInput, AppCompatRadioButton optionOne, AppCompatRadioButton optionTwo,
      AppCompatRadioButton optionThree, AppCompatRadioButton optionFour,
      AppCompatRadioButton optionFive, AppCompatRadioButton optionSix, RadioGroup optionGroup,
      ConstraintLayout rootLayout, TextView subtitleText, TextView titleText) {
    // ViewDataBinding receives the binding component, the root view and the local field count
    // before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionFive = optionFive;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionGroup = optionGroup;
    this.optionSix = optionSix;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.reasonInput = reasonInput;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.closeButton = closeButton;
    this.submitText = submitText;
  }

  /**
   * The parameter is Nullable, so passing null is an accepted value for the variable.
   */
  public abstract void setReport(@Nullable ReportDialog report);

  @Nullable
  public ReportDialog getReport() {
    // Returns mReport as is, including null when nothing has been stored.
    return mReport;
  }
}
