/*
 * Callback that receives a zoom value as a float.
 */
package app.media;

public interface ZoomListener {
    void onZoomChanged(final float value);
}
