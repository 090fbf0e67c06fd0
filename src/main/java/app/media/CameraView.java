/*
 * Abstract base for a camera and media view: subclasses implement capture, playback, recording,
 * zoom, filters and streaming, while this class only holds the listener and a default isMirrored.
 * The four static WithDefaults helpers emulate default arguments: each takes a bitmask naming
 * which arguments to replace with fixed defaults, plus a marker that must be null, and then calls
 * the matching abstract method on the given view.
 */
package app.media;

import android.graphics.Bitmap;
import android.net.Uri;

import com.welroza.flipflop.FFFilterType;
import com.welroza.flipflop.FFScaleMode;

import java.io.File;
import java.io.InputStream;

import filter.FilterChain;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CameraView
{
    /**
     * Held without a null check, so getListener returns null until setListener is called, and
     * setListener(null) clears it.
     */
    private CameraListener listener;

    // Applies the default delay and cause for each bit set in mask.
    public static boolean retryWithDefaults(CameraView view, long delayInMs, String cause, int mask, Object marker) {
        // A non-null marker is rejected before anything runs; all four helpers share this check.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retry");
        }
        // Bit value 1 swaps the delay for 5000 ms and bit value 2 swaps the cause; for example
        // mask 1 calls retry(5000, cause), and mask 0 passes both arguments unchanged.
        return view.retry((mask & 1) != 0 ? 5000L : delayInMs, (mask & 2) != 0 ? "" : cause);
    }

    public static void tapToFocusWithDefaults(CameraView view, float x, float y, OnToggleListener onToggleListener, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tapToFocus");
        }
        // Only bit value 4 is checked, and it drops the listener to null; x and y always pass
        // through, so masks 1 and 2 change nothing here.
        view.tapToFocus(x, y, (mask & 4) != 0 ? null : onToggleListener);
    }

    public static void setBackgroundWithDefaults(CameraView view, Bitmap bitmap, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBackground");
        }
        // Bit value 1 replaces the bitmap with null, and any other bit leaves it as passed.
        view.setBackground((mask & 1) != 0 ? null : bitmap);
    }

    public static void setPipModeWithDefaults(CameraView view, boolean isPipMode, float pipScale, int pipGravity, int pipPadding, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPipMode");
        }
        // isPipMode always passes through; bit values 2, 4 and 8 default scale to 0.2, gravity to
        // 20 and padding to 20. For example mask 6 calls setPipMode(isPipMode, 0.2F, 20,
        // pipPadding).
        view.setPipMode(isPipMode, (mask & 2) != 0 ? 0.2F : pipScale, (mask & 4) != 0 ? 20 : pipGravity, (mask & 8) != 0 ? 20 : pipPadding);
    }

    public final CameraListener getListener() {
        return this.listener;
    }

    public final void setListener(CameraListener obj) {
        this.listener = obj;
    }

    public abstract Boolean isFlashOn();

    public abstract Boolean isStabilized();

    public abstract Boolean isFrontCamera();

    public abstract void open();

    public abstract void close();

    public abstract void switchCamera();

    public abstract void flush();

    public abstract void tapToFocus(float x, float y, OnToggleListener onToggleListener);

    public abstract void setZoom(int zoomLevel);

    public abstract void setBackground(Bitmap bitmap);

    public abstract void setSource(Uri path, long whenMs, boolean muted);

    public abstract void setFilterType(FFFilterType type);

    public abstract void setScaleMode(FFScaleMode mode);

    public abstract void setStream(InputStream inputStream, FFScaleMode mode);

    public abstract void setFilterChain(FilterChain filterChain);

    public abstract void setOverlay(Function1<? super File, Unit> function1);

    public abstract void setMuted(boolean isMuted);

    public abstract boolean isRecording();

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void setRotation(int rotation);

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract float getFrameRate();

    public abstract float getCurrentZoom();

    public abstract float getMaxZoom();

    public abstract long getDuration();

    public abstract void setDataSource(String url);

    public abstract void setPipMode(boolean isPipMode, float pipScale, int pipGravity, int pipPadding);

    public abstract void release();

    public abstract boolean isPrepared();

    public abstract boolean retry(long delayInMs, String cause);

    public abstract boolean seekTo(long whenMs);

    public abstract int getCameraId();

    public abstract void setVolume(float vol);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isMirrored() {
        return false;
    }
}
