package com.welroza.mybeautip.domain.splash;

public interface SplashActivityInjector {
    /**
     * Lets the component inject dependencies into the splash activity.
     */
    void injectSplashActivity(SplashActivity splashActivity);
}
