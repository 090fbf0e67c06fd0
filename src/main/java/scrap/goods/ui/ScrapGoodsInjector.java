/*
 * Dagger entry point that injects ScrapGoodsFragment members from the fragment's component.
 */
package scrap.goods.ui;

public interface ScrapGoodsInjector {
    void injectScrapGoodsFragment(ScrapGoodsFragment scrapGoodsFragment);
}
