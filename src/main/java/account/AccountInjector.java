package account;

import com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalFragment;

/**
 * The generated fragment component implements this; BaseFragment casts its component to it to inject
 * WithdrawalFragment.
 */
public interface AccountInjector {
    void injectWithdrawalFragment(WithdrawalFragment fragment);
}
