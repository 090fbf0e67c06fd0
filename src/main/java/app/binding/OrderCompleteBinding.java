/*
 * Binds the fragment_order_complete layout, whose ConstraintLayout root holds thirty-eight
 * looked-up children: twenty-eight TextViews, two AppCompatTextViews, six divider Views and two
 * ImageViews. inflate builds the tree from the layout resource and calls bind. bind looks up each
 * child by id in a fixed order, stops at the first one missing and throws with its resource name,
 * and otherwise passes every view to the private constructor in one call. The root is held twice,
 * as the private rootView returned by getRoot and as the public constraintLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * Final with a private constructor, so instances come only from bind or inflate.
 */
public final class OrderCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field below is found by an id spelled the same as the field, except tvApply, whose id is
   * tv_apply.
   */
  @NonNull
  public final TextView addressTitle;

  /**
   * Typed AppCompatTextView, so the view with id btnDecide must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnDecide;

  @NonNull
  public final TextView carrierCompany;

  @NonNull
  public final TextView carrierNumber;

  /**
   * Values and titles come in separate views: collectAddress/collectAddressTitle,
   * collectPhone/collectPhoneTitle and collectRecipient/collectRecipientTitle. Each is looked up
   * on its own, so a missing title fails bind even when its value view exists.
   */
  @NonNull
  public final TextView collectAddress;

  @NonNull
  public final TextView collectAddressTitle;

  @NonNull
  public final TextView collectPhone;

  @NonNull
  public final TextView collectPhoneTitle;

  @NonNull
  public final TextView collectRecipient;

  @NonNull
  public final TextView collectRecipientTitle;

  @NonNull
  public final TextView completeTitle;

  /**
   * Not looked up: bind sets it to the root itself, so it and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView createAtText;

  @NonNull
  public final TextView deliveryMessage;

  @NonNull
  public final TextView deliveryMessageTitle;

  /**
   * Price fields come in pairs with a Pay suffix for delivery, discount, product and total, and
   * each of the eight has its own id.
   */
  @NonNull
  public final TextView deliveryPrice;

  @NonNull
  public final TextView deliveryPricePay;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView discountPricePay;

  /**
   * Dividers are typed as plain View, so a view of any class with these ids passes bind.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divide3;

  @NonNull
  public final View divide4;

  @NonNull
  public final View divide5;

  @NonNull
  public final View divide6;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final TextView orderNumber;

  /**
   * paymentMethod and paymentMethods are distinct views with distinct ids that differ only by the
   * final s.
   */
  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView paymentMethods;

  @NonNull
  public final TextView paymentMethodsInfo;

  @NonNull
  public final TextView paymentPrice;

  /**
   * One of only two ImageViews in this binding, alongside icBackBtn.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPricePay;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPricePay;

  /**
   * Looked up last in bind; like btnDecide, it must be an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvApply;

  /**
   * Forty positional parameters, most of them TextView. A reordered argument list in bind would
   * still compile but bind views to the wrong fields.
   */
  private OrderCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTitle,
      @NonNull AppCompatTextView btnDecide, @NonNull TextView carrierCompany,
      @NonNull TextView carrierNumber, @NonNull TextView collectAddress,
      @NonNull TextView collectAddressTitle, @NonNull TextView collectPhone,
      @NonNull TextView collectPhoneTitle, @NonNull TextView collectRecipient,
      @NonNull TextView collectRecipientTitle, @NonNull TextView completeTitle,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView createAtText,
      @NonNull TextView deliveryMessage, @NonNull TextView deliveryMessageTitle,
      @NonNull TextView deliveryPrice, @NonNull TextView deliveryPricePay,
      @NonNull TextView discountPrice, @NonNull TextView discountPricePay, @NonNull View divide1,
      @NonNull View divide2, @NonNull View divide3, @NonNull View divide4, @NonNull View divide5,
      @NonNull View divide6, @NonNull ImageView icBackBtn, @NonNull TextView orderNumber,
      @NonNull TextView paymentMethod, @NonNull TextView paymentMethods,
      @NonNull TextView paymentMethodsInfo, @NonNull TextView paymentPrice,
      @NonNull ImageView productImage, @NonNull TextView productInfo, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull TextView productPricePay,
      @NonNull TextView totalPrice, @NonNull TextView totalPricePay,
      @NonNull AppCompatTextView tvApply) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.btnDecide = btnDecide;
    this.carrierCompany = carrierCompany;
    this.carrierNumber = carrierNumber;
    this.collectAddress = collectAddress;
    this.collectAddressTitle = collectAddressTitle;
    this.collectPhone = collectPhone;
    this.collectPhoneTitle = collectPhoneTitle;
    this.collectRecipient = collectRecipient;
    this.collectRecipientTitle = collectRecipientTitle;
    this.completeTitle = completeTitle;
    this.constraintLayout = constraintLayout;
    this.createAtText = createAtText;
    this.deliveryMessage = deliveryMessage;
    this.deliveryMessageTitle = deliveryMessageTitle;
    this.deliveryPrice = deliveryPrice;
    this.deliveryPricePay = deliveryPricePay;
    this.discountPrice = discountPrice;
    this.discountPricePay = discountPricePay;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.divide4 = divide4;
    this.divide5 = divide5;
    this.divide6 = divide6;
    this.icBackBtn = icBackBtn;
    this.orderNumber = orderNumber;
    this.paymentMethod = paymentMethod;
    this.paymentMethods = paymentMethods;
    this.paymentMethodsInfo = paymentMethodsInfo;
    this.paymentPrice = paymentPrice;
    this.productImage = productImage;
    this.productInfo = productInfo;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPricePay = productPricePay;
    this.totalPrice = totalPrice;
    this.totalPricePay = totalPricePay;
    this.tvApply = tvApply;
  }

  /**
   * Returns the same object that constraintLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null when a child is missing, so callers
   * need no null check on the result.
   */
  @NonNull
  public static OrderCompleteBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block has one normal exit, the return at its end; every break leads to the exception
    // after it.
    missingId: {
      // Lookups run in field order, so the earliest missing view in that order is the one
      // reported. If both carrierNumber and productName are absent, id holds R.id.carrierNumber
      // when the block exits.
      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.btnDecide;
      AppCompatTextView btnDecide = ViewBindings.findChildViewById(rootView, id);
      if (btnDecide == null) {
        break missingId;
      }

      id = R.id.carrierCompany;
      TextView carrierCompany = ViewBindings.findChildViewById(rootView, id);
      if (carrierCompany == null) {
        break missingId;
      }

      id = R.id.carrierNumber;
      TextView carrierNumber = ViewBindings.findChildViewById(rootView, id);
      if (carrierNumber == null) {
        break missingId;
      }

      id = R.id.collectAddress;
      TextView collectAddress = ViewBindings.findChildViewById(rootView, id);
      if (collectAddress == null) {
        break missingId;
      }

      id = R.id.collectAddressTitle;
      TextView collectAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectAddressTitle == null) {
        break missingId;
      }

      id = R.id.collectPhone;
      TextView collectPhone = ViewBindings.findChildViewById(rootView, id);
      if (collectPhone == null) {
        break missingId;
      }

      id = R.id.collectPhoneTitle;
      TextView collectPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectPhoneTitle == null) {
        break missingId;
      }

      id = R.id.collectRecipient;
      TextView collectRecipient = ViewBindings.findChildViewById(rootView, id);
      if (collectRecipient == null) {
        break missingId;
      }

      id = R.id.collectRecipientTitle;
      TextView collectRecipientTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectRecipientTitle == null) {
        break missingId;
      }

      // Last of the first eleven lookups; all of them must succeed before the root cast below.
      id = R.id.completeTitle;
      TextView completeTitle = ViewBindings.findChildViewById(rootView, id);
      if (completeTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step has no null check and cannot break out. A
      // root of another type throws ClassCastException here, before createAtText is looked up.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.createAtText;
      TextView createAtText = ViewBindings.findChildViewById(rootView, id);
      if (createAtText == null) {
        break missingId;
      }

      id = R.id.deliveryMessage;
      TextView deliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMessage == null) {
        break missingId;
      }

      id = R.id.deliveryMessageTitle;
      TextView deliveryMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMessageTitle == null) {
        break missingId;
      }

      id = R.id.deliveryPrice;
      TextView deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }

      id = R.id.deliveryPricePay;
      TextView deliveryPricePay = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPricePay == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.discountPricePay;
      TextView discountPricePay = ViewBindings.findChildViewById(rootView, id);
      if (discountPricePay == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants but not the root itself, so these
      // dividers may sit at any depth below it.
      id = R.id.divide1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.divide3;
      View divide3 = ViewBindings.findChildViewById(rootView, id);
      if (divide3 == null) {
        break missingId;
      }

      id = R.id.divide4;
      View divide4 = ViewBindings.findChildViewById(rootView, id);
      if (divide4 == null) {
        break missingId;
      }

      id = R.id.divide5;
      View divide5 = ViewBindings.findChildViewById(rootView, id);
      if (divide5 == null) {
        break missingId;
      }

      id = R.id.divide6;
      View divide6 = ViewBindings.findChildViewById(rootView, id);
      if (divide6 == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      // Like every TextView field here, this accepts any TextView subclass, including
      // AppCompatTextView.
      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.paymentMethods;
      TextView paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.paymentMethodsInfo;
      TextView paymentMethodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsInfo == null) {
        break missingId;
      }

      id = R.id.paymentPrice;
      TextView paymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPrice == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productInfo;
      TextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productPricePay;
      TextView productPricePay = ViewBindings.findChildViewById(rootView, id);
      if (productPricePay == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.totalPricePay;
      TextView totalPricePay = ViewBindings.findChildViewById(rootView, id);
      if (totalPricePay == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-eight lookups found a view.
      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The root appears twice in this call: cast here as rootView and passed again as
      // constraintLayout, which holds the same reference.
      return new OrderCompleteBinding((ConstraintLayout) rootView, addressTitle, btnDecide,
          carrierCompany, carrierNumber, collectAddress, collectAddressTitle, collectPhone,
          collectPhoneTitle, collectRecipient, collectRecipientTitle, completeTitle,
          constraintLayout, createAtText, deliveryMessage, deliveryMessageTitle, deliveryPrice,
          deliveryPricePay, discountPrice, discountPricePay, divide1, divide2, divide3, divide4,
          divide5, divide6, icBackBtn, orderNumber, paymentMethod, paymentMethods, paymentMethodsInfo,
          paymentPrice, productImage, productInfo, productName, productPrice, productPricePay,
          totalPrice, totalPricePay, tvApply);
    }
    // getResourceName converts the integer id into its full resource name, so a missing divide3,
    // for example, is reported by that id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the name to the fixed prefix, and the exception propagates out of bind and,
    // through it, out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
