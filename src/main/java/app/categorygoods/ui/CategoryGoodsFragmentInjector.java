/*
 * Implemented by the generated component; BaseFragment casts to it to inject
 * CategoryGoodsFragment.
 */
package app.categorygoods.ui;

import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsFragment;

public interface CategoryGoodsFragmentInjector {
    void injectCategoryGoodsFragment(CategoryGoodsFragment categoryGoodsFragment);
}
