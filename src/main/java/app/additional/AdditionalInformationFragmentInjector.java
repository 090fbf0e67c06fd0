/*
 * Declares the single injection entry point for the additional-information fragment.
 */
package app.additional;

import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalInformationFragment;

public interface AdditionalInformationFragmentInjector {
  void injectAdditionalInformationFragment(
      AdditionalInformationFragment additionalInformationFragment);
}
