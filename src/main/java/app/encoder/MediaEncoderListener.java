package app.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import media.MediaTrack;
import media.MediaTrackInfo;

/**
 * Receives per-track format, track and sample events from an encoder, plus state and location
 * updates and stop and release calls.
 */
public interface MediaEncoderListener {
    void onFormatChanged(MediaTrack mediaTrack, MediaFormat mediaFormat);

    void onTrackAdded(MediaTrack mediaTrack, MediaTrackInfo mediaTrackInfo);

    void onSampleData(MediaTrack mediaTrack, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    void onStateChanged(int state);

    void onLocationUpdated(double latitude, double longitude);

    void stop();

    void release();
}
