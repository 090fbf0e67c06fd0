/*
 * Connects the payment screen layout to a PaymentFragment. The public constructor has mapBindings
 * collect 80 view slots, the private one casts them into the superclass fields and builds ten
 * numbered click listeners, and invalidateAll schedules the first executeBindings pass. Pending
 * work is kept in the dirtyFlags bitmask: setPaymentFragment sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings takes and clears the mask under the object lock before touching views. The
 * ten fixed listeners reach the fragment only when clicked, while three other views share one
 * reusable PaymentClickListener that stores the fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welroza.mybeautip.domain.store.payment.PaymentFragment;
import com.welroza.mybeautip.plus.app.R;

import app.callback.BindingClickListener;

/**
 * Binding for the payment screen. A PaymentFragment bound as variable 10 receives the clicks of
 * the fixed views through _internalCallbackOnClick(int, View) and the delivery-message selections
 * through PaymentClickListener.
 */
public class PaymentFragmentBinding extends PaymentBinding
    implements BindingClickListener.ClickCallback {
  /**
   * No included layouts are passed to mapBindings, so every slot comes from this layout's own
   * views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Maps view ids to bindings-array slots 14 to 79; slots 0 to 13 are not listed here but are
    // still read by the private constructor, and the array size of 80 given to mapBindings is one
    // past the highest slot, 79.
    viewIdMap.put(R.id.paymentScrollView, 14);
    viewIdMap.put(R.id.paymentTitle, 15);
    viewIdMap.put(R.id.divide1, 16);
    viewIdMap.put(R.id.productImage, 17);
    viewIdMap.put(R.id.productName, 18);
    viewIdMap.put(R.id.productInfo, 19);
    viewIdMap.put(R.id.amount, 20);
    viewIdMap.put(R.id.amountNumber, 21);
    viewIdMap.put(R.id.divide2, 22);
    viewIdMap.put(R.id.paymentPrice, 23);
    viewIdMap.put(R.id.divide3, 24);
    viewIdMap.put(R.id.productPrice, 25);
    viewIdMap.put(R.id.productPricePay, 26);
    viewIdMap.put(R.id.discountPrice, 27);
    viewIdMap.put(R.id.discountPricePay, 28);
    viewIdMap.put(R.id.deliveryPrice, 29);
    viewIdMap.put(R.id.deliveryPricePay, 30);
    viewIdMap.put(R.id.divide4, 31);
    viewIdMap.put(R.id.totalPrice, 32);
    viewIdMap.put(R.id.totalPricePay, 33);
    viewIdMap.put(R.id.divide5, 34);
    viewIdMap.put(R.id.tv_delivery_info, 35);
    viewIdMap.put(R.id.divide_delivery_info, 36);
    viewIdMap.put(R.id.customerInfo, 37);
    viewIdMap.put(R.id.customerNameTitle, 38);
    viewIdMap.put(R.id.customerName, 39);
    viewIdMap.put(R.id.customerEmailTitle, 40);
    viewIdMap.put(R.id.customerEmail, 41);
    viewIdMap.put(R.id.warningEmail, 42);
    viewIdMap.put(R.id.customerPhoneTitle, 43);
    viewIdMap.put(R.id.customerPhone, 44);
    viewIdMap.put(R.id.warningPhone, 45);
    viewIdMap.put(R.id.customerInfoWarning, 46);
    viewIdMap.put(R.id.divide6, 47);
    viewIdMap.put(R.id.manageLocationTitle, 48);
    viewIdMap.put(R.id.copyCustomerInfo, 49);
    viewIdMap.put(R.id.recipientTitle, 50);
    viewIdMap.put(R.id.recipientEditText, 51);
    viewIdMap.put(R.id.locationTitle, 52);
    viewIdMap.put(R.id.location, 53);
    viewIdMap.put(R.id.locationZipCode, 54);
    viewIdMap.put(R.id.btnFindLocation, 55);
    viewIdMap.put(R.id.locationDetailEditText, 56);
    viewIdMap.put(R.id.contactTitle, 57);
    viewIdMap.put(R.id.phoneEditText, 58);
    viewIdMap.put(R.id.warningPhone2, 59);
    viewIdMap.put(R.id.settingDefaultCheckbox, 60);
    viewIdMap.put(R.id.settingDefaultText, 61);
    viewIdMap.put(R.id.divide7, 62);
    viewIdMap.put(R.id.deliveryMessageTitle, 63);
    viewIdMap.put(R.id.deliveryMessageSelf, 64);
    viewIdMap.put(R.id.deliveryMessageLayout, 65);
    viewIdMap.put(R.id.deliveryMessageArrow, 66);
    viewIdMap.put(R.id.expandableLayout, 67);
    viewIdMap.put(R.id.divide8, 68);
    viewIdMap.put(R.id.paymentMethodsTitle, 69);
    viewIdMap.put(R.id.acs_payment, 70);
    viewIdMap.put(R.id.tv_deposit, 71);
    viewIdMap.put(R.id.tv_payment_info, 72);
    viewIdMap.put(R.id.paymentContainer, 73);
    viewIdMap.put(R.id.icPlus, 74);
    viewIdMap.put(R.id.paymentMethods, 75);
    viewIdMap.put(R.id.cardName, 76);
    viewIdMap.put(R.id.cardNumber, 77);
    viewIdMap.put(R.id.checkboxPayments, 78);
    viewIdMap.put(R.id.lv_payment, 79);
  }

  // variables
  private PaymentClickListener paymentClickListener;

  /**
   * Bit 0x1 means the fragment changed and 0x2 means everything must be rebound; it starts at -1,
   * every bit set, until the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1;

  /**
   * Each listener is built with an id from 1 to 10, and that id picks the matching case in
   * _internalCallbackOnClick(int, View). The ids must stay unique and match the switch.
   */
  private final android.view.View.OnClickListener actionOneListener;
  private final android.view.View.OnClickListener actionTwoListener;
  private final android.view.View.OnClickListener actionThreeListener;
  private final android.view.View.OnClickListener actionFourListener;
  private final android.view.View.OnClickListener actionFiveListener;
  private final android.view.View.OnClickListener actionSixListener;
  private final android.view.View.OnClickListener actionSevenListener;
  private final android.view.View.OnClickListener actionEightListener;
  private final android.view.View.OnClickListener actionNineListener;
  private final android.view.View.OnClickListener actionTenListener;

  /**
   * The field is written before the lock is taken, then bit 0x1 marks the delivery-message
   * listener for refresh, notifyPropertyChanged(10) informs observers of variable 10, and
   * requestRebind schedules executeBindings. Example: right after construction the mask is 0x2,
   * and this call makes it 0x3.
   */
  @Override
  public void setPaymentFragment(@Nullable PaymentFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public PaymentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Lets mapBindings fill an 80-slot array from root using viewIdMap, then hands that array to
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 80, includedLayouts, viewIdMap));
  }
  private PaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the view type the PaymentBinding constructor expects, in its parameter
    // order; e.g. slot 70, which viewIdMap assigns to acs_payment, becomes the AppCompatSpinner,
    // and a layout view of another type throws ClassCastException. The 0 is the count of observed
    // local fields, matching onFieldChange, which never reports a change.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[70]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (android.widget.EditText) bindings[55]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[76]
        , (android.widget.TextView) bindings[77]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[78]
        , (android.widget.TextView) bindings[57]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[49]
        , (android.widget.EditText) bindings[41]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[46]
        , (android.widget.EditText) bindings[39]
        , (android.widget.TextView) bindings[38]
        , (android.widget.EditText) bindings[44]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[66]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
        , (android.widget.EditText) bindings[64]
        , (android.widget.TextView) bindings[63]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[34]
        , (android.view.View) bindings[47]
        , (android.view.View) bindings[62]
        , (android.view.View) bindings[68]
        , (android.view.View) bindings[36]
        , (android.widget.LinearLayout) bindings[67]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[74]
        , (android.widget.EditText) bindings[53]
        , (android.widget.EditText) bindings[56]
        , (android.widget.TextView) bindings[52]
        , (android.widget.EditText) bindings[54]
        , (com.welroza.mybeautip.util.LoadingView) bindings[79]
        , (android.widget.TextView) bindings[48]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
        , (android.widget.TextView) bindings[75]
        , (android.widget.TextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[69]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ScrollView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.EditText) bindings[58]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.EditText) bindings[51]
        , (android.widget.TextView) bindings[50]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[60]
        , (android.widget.TextView) bindings[61]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[71]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[59]
        );
    // Resets the tag of fourteen views, thirteen of which later receive click listeners in
    // executeBindings; setRootTag then records this binding on the root view.
    this.actionText.setTag(null);
    this.containerL.setTag(null);
    this.textD.setTag(null);
    this.textE.setTag(null);
    this.textH2.setTag(null);
    this.imageF.setTag(null);
    this.imageG.setTag(null);
    this.textG1.setTag(null);
    this.textH1.setTag(null);
    this.textY.setTag(null);
    this.textF1.setTag(null);
    this.textI2.setTag(null);
    this.imageV1.setTag(null);
    this.imageU1.setTag(null);
    setRootTag(root);
    // listeners
    actionFourListener = new BindingClickListener(this, 4);
    actionEightListener = new BindingClickListener(this, 8);
    actionFiveListener = new BindingClickListener(this, 5);
    actionOneListener = new BindingClickListener(this, 1);
    actionSixListener = new BindingClickListener(this, 6);
    actionTwoListener = new BindingClickListener(this, 2);
    actionTenListener = new BindingClickListener(this, 10);
    actionNineListener = new BindingClickListener(this, 9);
    actionThreeListener = new BindingClickListener(this, 3);
    actionSevenListener = new BindingClickListener(this, 7);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, 0x1 or 0x2, means executeBindings still has work; once it clears the mask this
    // returns false until the next setPaymentFragment or invalidateAll.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping any pending 0x1; the delivery-message step still runs
      // because it tests 0x3, which 0x2 alone satisfies.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 10 is accepted and routed through setPaymentFragment; any other id returns
    // false so the caller knows it was not handled, and a non-PaymentFragment value for id 10
    // throws ClassCastException.
    boolean variableSet = true;
    if (10 == variableId) {
      setPaymentFragment((PaymentFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the mask inside the lock, so a setPaymentFragment arriving during this
    // pass leaves a fresh bit and triggers another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PaymentFragment paymentFragment = fragment;
    PaymentClickListener deliveryMessageListener = null;
    // Runs when either bit is set. With no fragment, deliveryMessageListener stays null and the
    // three delivery-message views below lose their click listener; otherwise a single
    // PaymentClickListener is created once and reused, with setValue swapping in the current
    // fragment.
    if ((dirtyFlags & 0x3L) != 0) {
      if (paymentFragment != null) {
        // paymentFragment.onDeliveryMessageSelected(View)
        paymentClickListener = (paymentClickListener == null) ? new PaymentClickListener() : paymentClickListener;
        deliveryMessageListener = paymentClickListener.setValue(paymentFragment);
      }
    }
    // Only a full invalidation (0x2) reattaches these ten; they hold no fragment, since
    // _internalCallbackOnClick reads it at click time, so a fragment change alone skips them.
    // Example: mask 0x1 skips this block, mask 0x3 runs it.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionText.setOnClickListener(actionTenListener);
      this.imageF.setOnClickListener(actionTwoListener);
      this.imageG.setOnClickListener(actionThreeListener);
      this.textY.setOnClickListener(actionFourListener);
      this.textI2.setOnClickListener(actionFiveListener);
      this.imageU1.setOnClickListener(actionOneListener);
      this.imageV1.setOnClickListener(actionSevenListener);
      this.textF1.setOnClickListener(actionSixListener);
      this.textH1.setOnClickListener(actionEightListener);
      this.textG1.setOnClickListener(actionNineListener);
    }
    // textD, textE and textH2 share one listener, so all three report to onDeliveryMessageSelected
    // with the clicked view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.textD.setOnClickListener(deliveryMessageListener);
      this.textE.setOnClickListener(deliveryMessageListener);
      this.textH2.setOnClickListener(deliveryMessageListener);
    }
  }
  // Listener Stub Implementations
  public static class PaymentClickListener implements android.view.View.OnClickListener{
    /**
     * Fragment that receives delivery-message clicks; replaced on each executeBindings pass that
     * has a fragment and left as it is when the fragment becomes null.
     */
    private PaymentFragment value;
    /**
     * Returns null for a null fragment so the result can be set straight onto views, clearing
     * their listener; otherwise returns this. Example: setValue(f) gives this, setValue(null)
     * gives null.
     */
    public PaymentClickListener setValue(PaymentFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view along, letting the fragment tell textD, textE and textH2 apart;
      // executeBindings attaches this listener only after setValue with a non-null fragment.
      this.value.onDeliveryMessageSelected(arg0);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackView) {
    // Each case reads this.fragment at click time, so a click before setPaymentFragment, or after
    // a null fragment is set, does nothing; ids outside 1 to 10 match no case and are ignored.
    switch(sourceId) {
      // Case 1 comes from imageU1, as wired in executeBindings.
      case 1: {
        // fragment.btnBack()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        // fragmentNull holds true when a fragment is present, and only then is the call made.
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.btnBack();
          }
        }
        break;
      }
      // Cases 2 and 3 come from imageF and imageG.
      case 2: {
        // fragment.refreshPayment()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.refreshPayment();
          }
        }
        break;
      }
      case 3: {
        // fragment.cancelPayment()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.cancelPayment();
          }
        }
        break;
      }
      // Cases 4 and 5 come from textY and textI2.
      case 4: {
        // fragment.toggleDeliveryMessage()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.toggleDeliveryMessage();
          }
        }
        break;
      }
      case 5: {
        // fragment.clickSelfDeliveryMessage()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.clickSelfDeliveryMessage();
          }
        }
        break;
      }
      case 6: {
        // fragment.navigateToManageCard()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.navigateToManageCard();
          }
        }
        break;
      }
      // Case 7, from imageV1, makes the same navigateToManageCard call as case 6 from textF1, so
      // both views lead to one fragment method.
      case 7: {
        // fragment.navigateToManageCard()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.navigateToManageCard();
          }
        }
        break;
      }
      // Cases 8 and 9 come from textH1 and textG1.
      case 8: {
        // fragment.selectDepositTab()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.selectDepositTab();
          }
        }
        break;
      }
      case 9: {
        // fragment.selectCreditTab()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.selectCreditTab();
          }
        }
        break;
      }
      // Case 10 is wired to actionText and calls onPayClick.
      case 10: {
        // fragment.onPayClick()
        com.welroza.mybeautip.domain.store.payment.PaymentFragment fragment = this.fragment;
        boolean fragmentNull = ((fragment) != (null));
        if (fragmentNull) {
          {
            fragment.onPayClick();
          }
        }
        break;
      }
    }
  }
}
