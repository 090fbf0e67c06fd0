package scrap;

import app.scrap.ScrapContentsFragment;

/**
 * Injects the scrap contents tab's fields; called once from inject().
 */
public interface ScrapInjector {
    void injectScrapContentsFragment(ScrapContentsFragment scrapContentsFragment);
}
