package sb;

import com.welroza.mybeautip.domain.myPage.invite.InviteDialogFragment;

/**
 * The generated fragment component implements this; BaseDialogFragment casts its component to it to inject
 * InviteDialogFragment.
 */
public interface InviteDialogFragmentInjector {
    void injectInviteDialogFragment(InviteDialogFragment fragment);
}
