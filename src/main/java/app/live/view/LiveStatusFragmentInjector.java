package app.live.view;

/**
 * Injection entry point that BaseFragment casts its generated component to.
 */
public interface LiveStatusFragmentInjector {
    void injectLiveStatusFragment(LiveStatusFragment fragment);
}
