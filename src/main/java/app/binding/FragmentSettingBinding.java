/*
 * Holds typed references to the views of the settings screen layout. inflate builds
 * R.layout.fragment_setting and passes the root to bind. bind looks up twenty-one required child
 * views by id and either builds an instance or throws. The constructor only stores the references,
 * so every field of an instance that bind returns is non-null. getRoot hands back the
 * ConstraintLayout the layout was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welroza.mybeautip.plus.app.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBlockUsers;

  @NonNull
  public final LinearLayoutCompat btnContainer;

  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final TextView btnManageCard;

  @NonNull
  public final TextView btnMarketingInfo;

  @NonNull
  public final TextView btnMyInfo;

  @NonNull
  public final TextView btnOpenSource;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnSettingNotify;

  @NonNull
  public final TextView btnTermsService;

  @NonNull
  public final TextView btnWithdrawal;

  /**
   * This is a ConstraintLayout found by id inside the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final ImageView icBackBtn;

  @NonNull
  public final TextView settingTitle;

  /**
   * Both switches are typed SwitchCompat, so the views with these ids must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchMarketingInfo;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvNoticeLabel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionLabel;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null value
   * for every argument.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBlockUsers, @NonNull LinearLayoutCompat btnContainer,
      @NonNull TextView btnFaq, @NonNull TextView btnManageCard, @NonNull TextView btnMarketingInfo,
      @NonNull TextView btnMyInfo, @NonNull TextView btnOpenSource,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnSettingNotify,
      @NonNull TextView btnTermsService, @NonNull TextView btnWithdrawal,
      @NonNull ConstraintLayout container, @NonNull View divide1, @NonNull View divide2,
      @NonNull ImageView icBackBtn, @NonNull TextView settingTitle,
      @NonNull SwitchCompat switchMarketingInfo, @NonNull SwitchCompat switchNotification,
      @NonNull TextView tvNoticeLabel, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionLabel) {
    this.rootView = rootView;
    this.btnBlockUsers = btnBlockUsers;
    this.btnContainer = btnContainer;
    this.btnFaq = btnFaq;
    this.btnManageCard = btnManageCard;
    this.btnMarketingInfo = btnMarketingInfo;
    this.btnMyInfo = btnMyInfo;
    this.btnOpenSource = btnOpenSource;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSettingNotify = btnSettingNotify;
    this.btnTermsService = btnTermsService;
    this.btnWithdrawal = btnWithdrawal;
    this.container = container;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.icBackBtn = icBackBtn;
    this.settingTitle = settingTitle;
    this.switchMarketingInfo = switchMarketingInfo;
    this.switchNotification = switchNotification;
    this.tvNoticeLabel = tvNoticeLabel;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the view is added below only when asked.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress; after a failed lookup, the break leaves it set
    // to the missing id for the error message.
    int id;
    // Lookups run in field order, and the first null result breaks out of this block, so later
    // views are not looked up.
    missingId: {
      id = R.id.btnBlockUsers;
      TextView btnBlockUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUsers == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayoutCompat btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnFaq;
      TextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btnManageCard;
      TextView btnManageCard = ViewBindings.findChildViewById(rootView, id);
      if (btnManageCard == null) {
        break missingId;
      }

      id = R.id.btnMarketingInfo;
      TextView btnMarketingInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketingInfo == null) {
        break missingId;
      }

      id = R.id.btnMyInfo;
      TextView btnMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMyInfo == null) {
        break missingId;
      }

      id = R.id.btnOpenSource;
      TextView btnOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSource == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnSettingNotify;
      TextView btnSettingNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNotify == null) {
        break missingId;
      }

      id = R.id.btnTermsService;
      TextView btnTermsService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsService == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      TextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.icBackBtn;
      ImageView icBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (icBackBtn == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.switchMarketingInfo;
      SwitchCompat switchMarketingInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketingInfo == null) {
        break missingId;
      }

      id = R.id.switchNotification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.tv_notice_label;
      TextView tvNoticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, btnBlockUsers, btnContainer,
          btnFaq, btnManageCard, btnMarketingInfo, btnMyInfo, btnOpenSource, btnPrivacyPolicy,
          btnSettingNotify, btnTermsService, btnWithdrawal, container, divide1, divide2, icBackBtn,
          settingTitle, switchMarketingInfo, switchNotification, tvNoticeLabel, tvVersion,
          tvVersionLabel);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // btnFaq yields a name ending in id/btnFaq, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException; a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
