package app.live.repository;



/**
 * Injects the fields of ReserveTimeDialog; the fragment component implements it.
 */
public interface ReserveTimeDialogInjector {
    void injectReserveTimeDialog(ReserveTimeDialog reserveTimeDialog);
}
