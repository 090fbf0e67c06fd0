package app.live.repository;



/**
 * Injects the fields of LiveEndDialog; the fragment component implements it.
 */
public interface LiveEndDialogInjector {
    void injectLiveEndDialog(LiveEndDialog liveEndDialog);
}
