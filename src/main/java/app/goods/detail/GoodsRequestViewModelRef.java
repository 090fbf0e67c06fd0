/*
 * Holds one view model's fully qualified class name as a string.
 */
package app.goods.detail;

public abstract class GoodsRequestViewModelRef {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.store.goods.GoodsRequestViewModel";
    }
}
