package oblerex;

import com.welroza.mybeautip.domain.community.post.ObleRexFragment;

/**
 * VideoSession.inject() casts its generated component to this type.
 */
public interface ObleRexFragmentInjector {
  void injectObleRexFragment(ObleRexFragment obleRexFragment);
}
