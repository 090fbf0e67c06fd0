/*
 * Gives typed references to the views of the dialog_agreement_signup layout, so callers can reach
 * the agreement checkboxes, their texts and the sign-up button without their own id lookups.
 * inflate builds the view tree and passes it to bind, or a caller can use bind directly on a tree
 * it already has. bind looks up seventeen children by id in a fixed order and throws at the first
 * one that is absent. As a result, a binding exists only when every public field is non-null. The
 * root is cast to ConstraintLayout, so the layout's top element must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class AgreementSignupDialogBinding implements ViewBinding {
  /**
   * The same object as rootLayout. It is kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSignUp;

  @NonNull
  public final AppCompatCheckBox cbAgreementOfMarketing;

  /**
   * Declared as a plain TextView, not a checkbox, so checkbox calls are not available on it.
   */
  @NonNull
  public final TextView cbAgreementOfMarketingDescription;

  @NonNull
  public final AppCompatCheckBox cbAllConditions;

  @NonNull
  public final AppCompatCheckBox cbPrivacyPolicy;

  @NonNull
  public final AppCompatCheckBox cbTeenager;

  @NonNull
  public final AppCompatCheckBox cbTermsOfService;

  /**
   * A ConstraintLayout found below the root by id, distinct from rootLayout, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final ImageView ivTermsOfService;

  /**
   * This field is not found by id. bind casts the root into it, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgreementOfMarketing;

  @NonNull
  public final TextView tvAllConditionsDescription;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSignUpDescription;

  @NonNull
  public final TextView tvTeenager;

  @NonNull
  public final TextView tvTermsOfService;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * here. The constructor only stores references.
   */
  private AgreementSignupDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignUp, @NonNull AppCompatCheckBox cbAgreementOfMarketing,
      @NonNull TextView cbAgreementOfMarketingDescription,
      @NonNull AppCompatCheckBox cbAllConditions, @NonNull AppCompatCheckBox cbPrivacyPolicy,
      @NonNull AppCompatCheckBox cbTeenager, @NonNull AppCompatCheckBox cbTermsOfService,
      @NonNull ConstraintLayout container, @NonNull ImageView icBackBtn,
      @NonNull ImageView ivTermsOfService, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView title, @NonNull TextView tvAgreementOfMarketing,
      @NonNull TextView tvAllConditionsDescription, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSignUpDescription, @NonNull TextView tvTeenager,
      @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.cbAgreementOfMarketing = cbAgreementOfMarketing;
    this.cbAgreementOfMarketingDescription = cbAgreementOfMarketingDescription;
    this.cbAllConditions = cbAllConditions;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.cbTeenager = cbTeenager;
    this.cbTermsOfService = cbTermsOfService;
    this.container = container;
    this.icBackBtn = icBackBtn;
    this.ivTermsOfService = ivTermsOfService;
    this.rootLayout = rootLayout;
    this.title = title;
    this.tvAgreementOfMarketing = tvAgreementOfMarketing;
    this.tvAllConditionsDescription = tvAllConditionsDescription;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSignUpDescription = tvSignUpDescription;
    this.tvTeenager = tvTeenager;
    this.tvTermsOfService = tvTermsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree. This is the view to place in a window or parent, not
    // any of the children.
    return rootView;
  }

  @NonNull
  public static AgreementSignupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementSignupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_agreement_signup, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is built before any lookup runs, so a missing view surfaces here as the exception
    // from bind.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated. Lookups search below rootView, so a matching id
   * anywhere beneath it is accepted. The root must be a ConstraintLayout for the casts to succeed.
   */
  @NonNull
  public static AgreementSignupDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed.
    // The block's only normal exit is the return at its end.
    missingId: {
      id = R.id.btn_signUp;
      AppCompatTextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cb_agreementOfMarketing;
      AppCompatCheckBox cbAgreementOfMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementOfMarketing == null) {
        break missingId;
      }

      id = R.id.cb_agreementOfMarketingDescription;
      TextView cbAgreementOfMarketingDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementOfMarketingDescription == null) {
        break missingId;
      }

      id = R.id.cb_allConditions;
      AppCompatCheckBox cbAllConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbAllConditions == null) {
        break missingId;
      }

      id = R.id.cb_privacyPolicy;
      AppCompatCheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cb_teenager;
      AppCompatCheckBox cbTeenager = ViewBindings.findChildViewById(rootView, id);
      if (cbTeenager == null) {
        break missingId;
      }

      id = R.id.cb_termsOfService;
      AppCompatCheckBox cbTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsOfService == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_termsOfService;
      ImageView ivTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (ivTermsOfService == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself. The cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agreementOfMarketing;
      TextView tvAgreementOfMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementOfMarketing == null) {
        break missingId;
      }

      id = R.id.tv_allConditionsDescription;
      TextView tvAllConditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAllConditionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_privacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_signUpDescription;
      TextView tvSignUpDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpDescription == null) {
        break missingId;
      }

      id = R.id.tv_teenager;
      TextView tvTeenager = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenager == null) {
        break missingId;
      }

      id = R.id.tv_termsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have found a view.
      return new AgreementSignupDialogBinding((ConstraintLayout) rootView, btnSignUp,
          cbAgreementOfMarketing, cbAgreementOfMarketingDescription, cbAllConditions,
          cbPrivacyPolicy, cbTeenager, cbTermsOfService, container, icBackBtn, ivTermsOfService,
          rootLayout, title, tvAgreementOfMarketing, tvAllConditionsDescription, tvPrivacyPolicy,
          tvSignUpDescription, tvTeenager, tvTermsOfService);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if the
    // sign-up button is absent, the name ends in btn_signUp.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never holds a partial binding. Only
    // the first missing id is reported, because the block exits at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
