package deliveryaddress;

import com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoFragment;

/**
 * The generated fragment component implements this; ManageMyInfoFragmentBase casts its component to it to inject
 * ManageMyInfoFragment.
 */
public interface AddressInjector {
    void injectManageMyInfoFragment(ManageMyInfoFragment fragment);
}
