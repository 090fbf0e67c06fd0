/*
 * Binds the personal-information editing screen so callers get typed, non-null references to its
 * 22 identified views: action buttons, a back icon, titles, text inputs for name, phone, email,
 * zip code and two address lines, validation messages, and two inner containers. The inflate
 * method creates the tree and passes its root to bind, which looks up each child in a fixed order
 * and throws on the first missing id. Only bind constructs the object, so every field is set once
 * and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

/**
 * A view binding object for the layout file <code>fragment_manage_my_info</code> and
 * provides direct access to the views that have set an <code>android:id</code>.
 *
 * Direct references to the views can be used to configure the views or
 * layout parameters programmatically.
 */
public final class ManageMyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so the lookup cast succeeds only if the layout element is that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView btnDoubleCheckPhone;

  @NonNull
  public final AppCompatTextView btnFindLocation;

  @NonNull
  public final AppCompatTextView btnManageLocationOk;

  /**
   * An inner ConstraintLayout distinct from rootView; both share a class, but only rootView comes
   * from the cast of the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView contactTitle;

  /**
   * etAddress1 and etAddress2 share a type, so a swap in the constructor call or assignments would
   * compile silently.
   */
  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView manageMyInfoTitle;

  @NonNull
  public final EditText myNameEditText;

  @NonNull
  public final TextView myNameTitle;

  @NonNull
  public final EditText phoneEditText;

  /**
   * Views nested inside this scroll container are still found by bind, because the child lookup
   * searches the whole subtree below the root rather than only its direct children.
   */
  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvAdress2Warning;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInvalidEmail;

  @NonNull
  public final TextView tvInvalidName;

  @NonNull
  public final TextView tvValidPhone;

  @NonNull
  public final TextView warningPhone;

  /**
   * Takes the root plus 22 views in the same order bind looks them up; adding a view needs a
   * field, a parameter here, an assignment, a lookup step and an argument, all kept in that order.
   */
  private ManageMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDoubleCheckPhone, @NonNull AppCompatTextView btnFindLocation,
      @NonNull AppCompatTextView btnManageLocationOk, @NonNull ConstraintLayout clContainer,
      @NonNull TextView contactTitle, @NonNull EditText etAddress1, @NonNull EditText etAddress2,
      @NonNull EditText etEmail, @NonNull EditText etZipcode, @NonNull ImageView icBackBtn,
      @NonNull TextView locationTitle, @NonNull TextView manageMyInfoTitle,
      @NonNull EditText myNameEditText, @NonNull TextView myNameTitle,
      @NonNull EditText phoneEditText, @NonNull ScrollView svContainer,
      @NonNull TextView tvAdress2Warning, @NonNull TextView tvEmail,
      @NonNull TextView tvInvalidEmail, @NonNull TextView tvInvalidName,
      @NonNull TextView tvValidPhone, @NonNull TextView warningPhone) {
    this.rootView = rootView;
    this.btnDoubleCheckPhone = btnDoubleCheckPhone;
    this.btnFindLocation = btnFindLocation;
    this.btnManageLocationOk = btnManageLocationOk;
    this.clContainer = clContainer;
    this.contactTitle = contactTitle;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etEmail = etEmail;
    this.etZipcode = etZipcode;
    this.icBackBtn = icBackBtn;
    this.locationTitle = locationTitle;
    this.manageMyInfoTitle = manageMyInfoTitle;
    this.myNameEditText = myNameEditText;
    this.myNameTitle = myNameTitle;
    this.phoneEditText = phoneEditText;
    this.svContainer = svContainer;
    this.tvAdress2Warning = tvAdress2Warning;
    this.tvEmail = tvEmail;
    this.tvInvalidEmail = tvInvalidEmail;
    this.tvInvalidName = tvInvalidName;
    this.tvValidPhone = tvValidPhone;
    this.warningPhone = warningPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root layout parameters from the parent without
    // adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.fragment_manage_my_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the error path while id keeps the
    // identifier of the view that was missing.
    missingId: {
      id = R.id.btnDoubleCheckPhone;
      // The target class comes from the assignment through generic inference, so a view of the
      // wrong class throws ClassCastException here instead of reaching the null check.
      AppCompatTextView btnDoubleCheckPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleCheckPhone == null) {
        break missingId;
      }

      id = R.id.btnFindLocation;
      AppCompatTextView btnFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnFindLocation == null) {
        break missingId;
      }

      id = R.id.btnManageLocationOk;
      AppCompatTextView btnManageLocationOk = ViewBindings.findChildViewById(rootView, id);
      if (btnManageLocationOk == null) {
        break missingId;
      }

      id = R.id.cl_container;
      // Finding this container does not guarantee its own children exist; each of them still gets
      // a separate lookup below.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.contactTitle;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.et_address1;
      EditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address2;
      EditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_zipcode;
      EditText etZipcode = ViewBindings.findChildViewById(rootView, id);
      if (etZipcode == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.manageMyInfoTitle;
      TextView manageMyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageMyInfoTitle == null) {
        break missingId;
      }

      id = R.id.myNameEditText;
      EditText myNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (myNameEditText == null) {
        break missingId;
      }

      id = R.id.myNameTitle;
      TextView myNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNameTitle == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.sv_container;
      // A missing container stops bind at this step, so views checked later are never looked up
      // and the error names only this id.
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_adress2_warning;
      TextView tvAdress2Warning = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress2Warning == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_invalid_email;
      TextView tvInvalidEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidEmail == null) {
        break missingId;
      }

      id = R.id.tv_invalid_name;
      TextView tvInvalidName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidName == null) {
        break missingId;
      }

      id = R.id.tv_valid_phone;
      TextView tvValidPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPhone == null) {
        break missingId;
      }

      id = R.id.warningPhone;
      TextView warningPhone = ViewBindings.findChildViewById(rootView, id);
      if (warningPhone == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView means bind accepts only roots of that class; any
      // other root fails here after all lookups have passed.
      return new ManageMyInfoBinding((ConstraintLayout) rootView, btnDoubleCheckPhone,
          btnFindLocation, btnManageLocationOk, clContainer, contactTitle, etAddress1, etAddress2,
          etEmail, etZipcode, icBackBtn, locationTitle, manageMyInfoTitle, myNameEditText,
          myNameTitle, phoneEditText, svContainer, tvAdress2Warning, tvEmail, tvInvalidEmail,
          tvInvalidName, tvValidPhone, warningPhone);
    }
    // Only the first missing id in lookup order is reported; for example, when both et_email and
    // tv_email are absent, the message names et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
