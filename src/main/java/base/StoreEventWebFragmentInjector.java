/*
 * BaseStoreWebFragment casts its generated component here to inject StoreEventWebFragment.
 */
package base;

import com.welroza.mybeautip.domain.store.event.StoreEventWebFragment;

public interface StoreEventWebFragmentInjector {
    void injectStoreEventWebFragment(StoreEventWebFragment storeEventWebFragment);
}
