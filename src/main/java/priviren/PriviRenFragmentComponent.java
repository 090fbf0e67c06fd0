/*
 * Injection entry point that PriviRenFragmentHiltBase casts its generated component to.
 */
package priviren;

import com.welroza.mybeautip.domain.priviRen.PriviRenFragment;

public interface PriviRenFragmentComponent {
    void injectPriviRenFragment(PriviRenFragment priviRenFragment);
}
