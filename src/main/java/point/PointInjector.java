package point;

import com.welroza.mybeautip.domain.myPage.point.PointFragment;

/**
 * The generated fragment component implements this; BaseFragment casts its component to it to inject
 * PointFragment.
 */
public interface PointInjector {
    void injectPointFragment(PointFragment fragment);
}
