/*
 * Entry point SettingHiltBaseFragment calls on its component to inject SettingFragment.
 */
package user.settings;

import com.welroza.mybeautip.domain.myPage.setting.SettingFragment;

public interface SettingComponent {
    void injectSettingFragment(SettingFragment fragment);
}
