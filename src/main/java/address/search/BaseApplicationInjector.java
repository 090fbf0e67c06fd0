/*
 * Lets a component inject dependencies into the application; HiltApplicationBase calls it.
 */
package address.search;

import com.welroza.mybeautip.util.BaseApplication;

public interface BaseApplicationInjector {
    void inject(BaseApplication application); // 주입 대상 정의
}
