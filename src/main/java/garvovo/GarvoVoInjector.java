package garvovo;

import com.welroza.mybeautip.domain.myPage.garvoVo.GarvoVoFragment;

/**
 * Injects members into an GarvoVoFragment, at most once per base fragment instance.
 */
public interface GarvoVoInjector {
    void inject(GarvoVoFragment fragment);
}
