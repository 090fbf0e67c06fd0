/*
 * Single-method callback that receives one boolean result, as passed to tapToFocus.
 */
package app.media;

public interface OnToggleListener {
    void onToggled(boolean isEnabled);
}
