/*
 * Injection entry point that the scrap fragment base casts its component to.
 */
package scrap;

import com.welroza.mybeautip.domain.scrap.ScrapMainFragment;

public interface ScrapMainFragmentComponent {
  void injectScrapMainFragment(ScrapMainFragment scrapMainFragment);
}
