/*
 * The generated fragment component implements this, and BaseBindingFragment.inject casts its
 * component to it.
 */
package goods;

import com.welroza.mybeautip.domain.store.StoreMainFragment;

public interface StoreMainFragmentInjector {
    void injectStoreMainFragment(StoreMainFragment storeMainFragment);
}
