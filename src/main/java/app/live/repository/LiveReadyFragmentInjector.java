package app.live.repository;



/**
 * Injects the fields of LiveReadyFragment; the fragment component implements it.
 */
public interface LiveReadyFragmentInjector {
    void injectLiveReadyFragment(LiveReadyFragment liveReadyFragment);
}
