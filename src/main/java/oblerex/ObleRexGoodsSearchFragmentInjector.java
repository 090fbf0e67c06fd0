package oblerex;

import com.welroza.mybeautip.domain.community.post.ObleRexGoodsSearchFragment;

/**
 * BaseObleRexFragment.inject() casts its generated component to this type.
 */
public interface ObleRexGoodsSearchFragmentInjector {
  void injectObleRexGoodsSearchFragment(ObleRexGoodsSearchFragment obleRexGoodsSearchFragment);
}
