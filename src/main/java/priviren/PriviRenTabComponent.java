/*
 * Injection entry point that PriviRenTabHiltBase casts its generated component to.
 */
package priviren;

import com.welroza.mybeautip.domain.priviRen.PriviRenTab;

public interface PriviRenTabComponent {
    void injectPriviRenTab(PriviRenTab priviRenTab);
}
