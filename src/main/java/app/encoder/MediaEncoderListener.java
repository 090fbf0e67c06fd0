/*
 * Callback contract for encoder output: format changes, added tracks, per-track sample buffers
 * with their buffer info, state and location updates, then stop and release.
 */
package app.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.common.TrackType;

public interface MediaEncoderListener {
    void onFormatChanged(TrackType mediaTrack, MediaFormat mediaFormat);

    void onTrackAdded(TrackType mediaTrack, TrackStatus mediaTrackInfo);

    void onSampleData(TrackType mediaTrack, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    void onStateChanged(int state);

    void onLocationUpdated(double latitude, double longitude);

    void stop();

    void release();
}
