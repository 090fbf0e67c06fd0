/*
 * Contract that BaseBottomSheetDialogFragment's inject() casts its generated component to.
 */
package share;

public interface ShareInjector {
    void injectShareDialogFragment(ShareDialogFragment shareDialogFragment);
}
