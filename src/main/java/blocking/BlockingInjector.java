package blocking;

import com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment;

/**
 * The generated fragment component implements this; BaseFragment casts its component to it to inject
 * ManageBlockFragment.
 */
public interface BlockingInjector {
    void injectManageBlockFragment(ManageBlockFragment fragment);
}
