/*
 * Injection entry point that the onboarding fragment base casts its component to.
 */
package app.onboarding;

import com.welroza.mybeautip.domain.main.onboarding.OnBoardingFragment;

public interface OnBoardingFragmentComponent {
  void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment);
}
