/*
 * Holds one view model's fully qualified class name as a string.
 */
package app.goods;

public abstract class LiveGoodsViewModelRef {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsViewModel";
    }
}
