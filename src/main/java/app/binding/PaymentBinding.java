/*
 * Abstract ViewDataBinding base that holds final references to a large set of views and one
 * nullable PaymentFragment variable. A concrete subclass passes every view to the protected
 * constructor, which stores each one once in parameter order. Setting the fragment is left to the
 * subclass through the abstract setter; getPaymentFragment only reads the protected field.
 * Rebinding and listener handling come from ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.PaymentFragment;
import com.welroza.mybeautip.util.LoadingView;

/**
 * Being abstract, this cannot be created directly. A subclass must implement setPaymentFragment
 * and supply each view.
 */
public abstract class PaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * EditText fields are mixed in among the TextViews rather than grouped. When editing, match each
   * one by its position in the constructor, not by its type.
   */
  @NonNull
  public final EditText inputE;

  @NonNull
  public final ImageView imageF;

  @NonNull
  public final ImageView imageG;

  /**
   * Several names differ only by a trailing digit, such as textH, textH1 and textH2, or textX,
   * textX1 and textX2. Each is a separate view with its own constructor parameter.
   */
  @NonNull
  public final TextView textH;

  @NonNull
  public final TextView textI;

  @NonNull
  public final AppCompatCheckBox checkBoxJ;

  @NonNull
  public final TextView textK;

  @NonNull
  public final ConstraintLayout containerL;

  @NonNull
  public final AppCompatCheckBox checkBoxM;

  @NonNull
  public final EditText inputN;

  @NonNull
  public final TextView textO;

  @NonNull
  public final TextView textP;

  @NonNull
  public final TextView textQ;

  @NonNull
  public final EditText inputR;

  @NonNull
  public final TextView textS;

  @NonNull
  public final EditText inputT;

  @NonNull
  public final TextView textX;

  @NonNull
  public final TextView textY;

  @NonNull
  public final TextView textD;

  @NonNull
  public final TextView textE;

  @NonNull
  public final TextView textH2;

  @NonNull
  public final TextView textI2;

  @NonNull
  public final ImageView imageL;

  @NonNull
  public final ConstraintLayout layoutM;

  @NonNull
  public final EditText inputQ;

  @NonNull
  public final TextView textV;

  @NonNull
  public final TextView textW;

  @NonNull
  public final TextView textX2;

  @NonNull
  public final TextView textY2;

  @NonNull
  public final TextView textZ;

  /**
   * This run of plain View fields accepts any widget type. The compiler therefore cannot catch a
   * swap among them or with any other view argument.
   */
  @NonNull
  public final View viewK1;

  @NonNull
  public final View viewL1;

  @NonNull
  public final View viewM1;

  @NonNull
  public final View viewN1;

  @NonNull
  public final View viewO1;

  @NonNull
  public final View viewP1;

  @NonNull
  public final View viewQ1;

  @NonNull
  public final View viewR1;

  @NonNull
  public final View viewS1;

  @NonNull
  public final LinearLayout layoutT1;

  @NonNull
  public final ImageView imageU1;

  @NonNull
  public final ImageView imageV1;

  @NonNull
  public final ImageView imageW1;

  @NonNull
  public final EditText inputX1;

  @NonNull
  public final EditText inputY1;

  @NonNull
  public final TextView textZ1;

  @NonNull
  public final EditText inputA1;

  /**
   * LoadingView is declared in the app's own util package; like the other fields, it is assigned
   * once and never replaced.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textC1;

  @NonNull
  public final ConstraintLayout layoutD1;

  @NonNull
  public final TextView textE1;

  @NonNull
  public final TextView textF1;

  @NonNull
  public final AppCompatTextView textG1;

  @NonNull
  public final AppCompatTextView textH1;

  @NonNull
  public final TextView textI1;

  @NonNull
  public final TextView textJ1;

  /**
   * This is one of the few fields whose type is unique in the parameter list, so it is the hardest
   * to mix up.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textL1;

  @NonNull
  public final EditText inputM1;

  @NonNull
  public final ImageView imageN1;

  @NonNull
  public final TextView textO1;

  @NonNull
  public final TextView textP1;

  @NonNull
  public final TextView textQ1;

  @NonNull
  public final TextView textR1;

  @NonNull
  public final EditText inputS1;

  @NonNull
  public final TextView textT1;

  @NonNull
  public final AppCompatCheckBox checkBoxU1;

  @NonNull
  public final TextView textV1;

  @NonNull
  public final TextView textW1;

  @NonNull
  public final TextView textX1;

  @NonNull
  public final TextView textY1;

  @NonNull
  public final TextView textZ2;

  @NonNull
  public final AppCompatTextView textA2;

  @NonNull
  public final TextView textB2;

  @NonNull
  public final TextView textC2;

  @NonNull
  public final TextView textD2;

  /**
   * Protected and not final, so subclasses can assign it. getPaymentFragment returns it as is, and
   * it is null until some subclass code sets it.
   */
  protected PaymentFragment fragment;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields it
   * tracks. The view parameters have no checks. Because many share a type (TextView, EditText,
   * View), a reordered call from a subclass still compiles but binds the wrong views.
   */
  protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner, TextView textB, TextView textC, AppCompatTextView actionText,
      EditText inputE, ImageView imageF, ImageView imageG, TextView textH, TextView textI,
      AppCompatCheckBox checkBoxJ, TextView textK, ConstraintLayout containerL,
      AppCompatCheckBox checkBoxM, EditText inputN, TextView textO, TextView textP, TextView textQ,
      EditText inputR, TextView textS, EditText inputT, TextView textX, TextView textY,
      TextView textD, TextView textE, TextView textH2, TextView textI2, ImageView imageL,
      ConstraintLayout layoutM, EditText inputQ, TextView textV, TextView textW, TextView textX2,
      TextView textY2, TextView textZ, View viewK1, View viewL1, View viewM1, View viewN1,
      View viewO1, View viewP1, View viewQ1, View viewR1, View viewS1, LinearLayout layoutT1,
      ImageView imageU1, ImageView imageV1, ImageView imageW1, EditText inputX1, EditText inputY1,
      TextView textZ1, EditText inputA1, LoadingView loadingView, TextView textC1,
      ConstraintLayout layoutD1, TextView textE1, TextView textF1, AppCompatTextView textG1,
      AppCompatTextView textH1, TextView textI1, TextView textJ1, ScrollView scrollView,
      TextView textL1, EditText inputM1, ImageView imageN1, TextView textO1, TextView textP1,
      TextView textQ1, TextView textR1, EditText inputS1, TextView textT1,
      AppCompatCheckBox checkBoxU1, TextView textV1, TextView textW1, TextView textX1,
      TextView textY1, TextView textZ2, AppCompatTextView textA2, TextView textB2, TextView textC2,
      TextView textD2) {
    // super must run first, as Java requires. The base class receives the component and root
    // before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // From here, each parameter is copied to the field of the same name, one to one and in
    // declaration order.
    this.spinner = spinner;
    this.textB = textB;
    this.textC = textC;
    this.actionText = actionText;
    this.inputE = inputE;
    this.imageF = imageF;
    this.imageG = imageG;
    this.textH = textH;
    this.textI = textI;
    this.checkBoxJ = checkBoxJ;
    this.textK = textK;
    this.containerL = containerL;
    this.checkBoxM = checkBoxM;
    this.inputN = inputN;
    this.textO = textO;
    this.textP = textP;
    this.textQ = textQ;
    this.inputR = inputR;
    this.textS = textS;
    this.inputT = inputT;
    this.textX = textX;
    this.textY = textY;
    this.textD = textD;
    this.textE = textE;
    this.textH2 = textH2;
    this.textI2 = textI2;
    this.imageL = imageL;
    this.layoutM = layoutM;
    this.inputQ = inputQ;
    this.textV = textV;
    this.textW = textW;
    this.textX2 = textX2;
    this.textY2 = textY2;
    this.textZ = textZ;
    this.viewK1 = viewK1;
    this.viewL1 = viewL1;
    this.viewM1 = viewM1;
    this.viewN1 = viewN1;
    this.viewO1 = viewO1;
    this.viewP1 = viewP1;
    this.viewQ1 = viewQ1;
    this.viewR1 = viewR1;
    this.viewS1 = viewS1;
    this.layoutT1 = layoutT1;
    this.imageU1 = imageU1;
    this.imageV1 = imageV1;
    this.imageW1 = imageW1;
    this.inputX1 = inputX1;
    this.inputY1 = inputY1;
    this.textZ1 = textZ1;
    this.inputA1 = inputA1;
    this.loadingView = loadingView;
    this.textC1 = textC1;
    this.layoutD1 = layoutD1;
    this.textE1 = textE1;
    this.textF1 = textF1;
    this.textG1 = textG1;
    this.textH1 = textH1;
    this.textI1 = textI1;
    this.textJ1 = textJ1;
    this.scrollView = scrollView;
    this.textL1 = textL1;
    this.inputM1 = inputM1;
    this.imageN1 = imageN1;
    this.textO1 = textO1;
    this.textP1 = textP1;
    this.textQ1 = textQ1;
    this.textR1 = textR1;
    this.inputS1 = inputS1;
    this.textT1 = textT1;
    this.checkBoxU1 = checkBoxU1;
    this.textV1 = textV1;
    this.textW1 = textW1;
    this.textX1 = textX1;
    this.textY1 = textY1;
    this.textZ2 = textZ2;
    this.textA2 = textA2;
    this.textB2 = textB2;
    this.textC2 = textC2;
    this.textD2 = textD2;
  }

  /**
   * The subclass decides how the fragment is stored and whether a rebind is scheduled; this class
   * only declares the contract.
   */
  public abstract void setPaymentFragment(@Nullable PaymentFragment fragment);

  @Nullable
  public PaymentFragment getPaymentFragment() {
    return fragment;
  }
}
