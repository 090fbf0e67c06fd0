package app.member;

import com.welroza.mybeautip.domain.myPage.profile.ProfileFragment;

/** Injects the dependencies of a {@link ProfileFragment}. */
public interface ProfileFragmentInjector {
  /**
   * Called once from HiltProfileFragment.inject, with that fragment cast to ProfileFragment.
   */
  void inject(ProfileFragment uncastedFragment);
}
