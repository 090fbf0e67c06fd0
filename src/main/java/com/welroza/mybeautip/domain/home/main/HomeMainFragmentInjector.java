/*
 * The fragment component implements this; HomeMainFragmentBase.inject casts to it.
 */
package com.welroza.mybeautip.domain.home.main;

public interface HomeMainFragmentInjector {
    void injectHomeMainFragment(HomeMainFragment homeMainFragment);
}
