package mypage;

import com.welroza.mybeautip.domain.myPage.MypageMainFragment;

/**
 * The generated fragment component implements this; MypageMainFragmentBase casts its component to it to inject
 * MypageMainFragment.
 */
public interface MypageMainInjector {
    void injectMypageMainFragment(MypageMainFragment fragment);
}
