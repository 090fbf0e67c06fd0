/*
 * Binds the fragment_order_exchange layout: an exchange button, collection address, phone and
 * recipient texts with their titles, order and product details, a photo RecyclerView with camera
 * controls, a reason EditText and four dividers. inflate produces the tree and hands it to bind.
 * bind looks up twenty-seven children by ID in a fixed order and throws a NullPointerException
 * naming the first absent one; otherwise it passes the root and every view to the private
 * constructor. layoutContent is not looked up but cast from the root, so layoutContent and
 * getRoot() return the same ConstraintLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class OrderExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnExchange;

  @NonNull
  public final LinearLayout cameraLayout;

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

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child with this name.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView createAtText;

  /**
   * The four dividers are typed as plain View, so bind accepts any view type carrying the IDs
   * divide1 to divide4.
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
  public final ImageView icBackBtn;

  @NonNull
  public final ImageView icNoti;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemMax;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView notiText;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final RecyclerView photoRecyclerview;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInfo;

  @NonNull
  public final TextView productName;

  /**
   * The lookup result is assigned to an EditText variable in bind, so a view with the ID
   * reasonForExchange that is not an EditText fails there with ClassCastException.
   */
  @NonNull
  public final EditText reasonForExchange;

  @NonNull
  public final TextView tvReturnInformation;

  /**
   * Takes twenty-nine arguments: the root, layoutContent (the same root object) and the
   * twenty-seven looked-up views. Many of them share the TextView type, so only the argument order
   * in bind matches each view to its field.
   */
  private OrderExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnExchange, @NonNull LinearLayout cameraLayout,
      @NonNull TextView collectAddress, @NonNull TextView collectAddressTitle,
      @NonNull TextView collectPhone, @NonNull TextView collectPhoneTitle,
      @NonNull TextView collectRecipient, @NonNull TextView collectRecipientTitle,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView createAtText,
      @NonNull View divide1, @NonNull View divide2, @NonNull View divide3, @NonNull View divide4,
      @NonNull ImageView icBackBtn, @NonNull ImageView icNoti, @NonNull TextView itemCount,
      @NonNull TextView itemMax, @NonNull ImageView ivCamera, @NonNull TextView notiText,
      @NonNull TextView orderNumber, @NonNull TextView orderTitle,
      @NonNull RecyclerView photoRecyclerview, @NonNull ImageView productImage,
      @NonNull TextView productInfo, @NonNull TextView productName,
      @NonNull EditText reasonForExchange, @NonNull TextView tvReturnInformation) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.cameraLayout = cameraLayout;
    this.collectAddress = collectAddress;
    this.collectAddressTitle = collectAddressTitle;
    this.collectPhone = collectPhone;
    this.collectPhoneTitle = collectPhoneTitle;
    this.collectRecipient = collectRecipient;
    this.collectRecipientTitle = collectRecipientTitle;
    this.layoutContent = layoutContent;
    this.createAtText = createAtText;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.divide3 = divide3;
    this.divide4 = divide4;
    this.icBackBtn = icBackBtn;
    this.icNoti = icNoti;
    this.itemCount = itemCount;
    this.itemMax = itemMax;
    this.ivCamera = ivCamera;
    this.notiText = notiText;
    this.orderNumber = orderNumber;
    this.orderTitle = orderTitle;
    this.photoRecyclerview = photoRecyclerview;
    this.productImage = productImage;
    this.productInfo = productInfo;
    this.productName = productName;
    this.reasonForExchange = reasonForExchange;
    this.tvReturnInformation = tvReturnInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params, while bind
    // still receives the new root itself; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_order_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderExchangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after any break it still names the view that was
      // missing.
      id = R.id.btnExchange;
      // The result must be an AppCompatTextView; a plain TextView with this ID fails the
      // assignment cast even though it is not null.
      AppCompatTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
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

      // This line needs no lookup or null check and leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any later lookup runs.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.createAtText;
      TextView createAtText = ViewBindings.findChildViewById(rootView, id);
      if (createAtText == null) {
        break missingId;
      }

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

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.icNoti;
      ImageView icNoti = ViewBindings.findChildViewById(rootView, id);
      if (icNoti == null) {
        break missingId;
      }

      id = R.id.itemCount;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.itemMax;
      TextView itemMax = ViewBindings.findChildViewById(rootView, id);
      if (itemMax == null) {
        break missingId;
      }

      // The resource ID is iv_camera while the field is ivCamera; this line is the only place that
      // links the two.
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.notiText;
      TextView notiText = ViewBindings.findChildViewById(rootView, id);
      if (notiText == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.photoRecyclerview;
      // Only presence and type are checked here; no adapter or layout manager is set on
      // photoRecyclerview in this class.
      RecyclerView photoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerview == null) {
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

      id = R.id.reasonForExchange;
      EditText reasonForExchange = ViewBindings.findChildViewById(rootView, id);
      if (reasonForExchange == null) {
        break missingId;
      }

      // Checked last, so tv_return_information is reported as missing only when all twenty-six
      // earlier lookups have succeeded.
      id = R.id.tv_return_information;
      TextView tvReturnInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnInformation == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already passed as
      // layoutContent.
      return new OrderExchangeBinding((ConstraintLayout) rootView, btnExchange, cameraLayout,
          collectAddress, collectAddressTitle, collectPhone, collectPhoneTitle, collectRecipient,
          collectRecipientTitle, layoutContent, createAtText, divide1, divide2, divide3, divide4,
          icBackBtn, icNoti, itemCount, itemMax, ivCamera, notiText, orderNumber, orderTitle,
          photoRecyclerview, productImage, productInfo, productName, reasonForExchange,
          tvReturnInformation);
    }
    // For a missing photoRecyclerview, id equals R.id.photoRecyclerview and the message ends with
    // the package-qualified name id/photoRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
