/*
 * Writes encoded video and audio samples into an Android MediaMuxer, with a small state machine
 * deciding when the muxer may start and which samples are kept. In the STARTED state, the first
 * key frame or an audio format marked ready adds the tracks, starts the muxer and moves to
 * RECORDING. Samples are written only while RECORDING, with their timestamps shifted back by
 * timeOffsetUs. stopMuxer releases the muxer and resets the tracks and times.
 */
package media2;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.nio.ByteBuffer;

public class MediaRecorder {

    public enum State2 {STARTED, STOPPED, RECORDING, PAUSED, RESUMED}

    private State2 state;

    private MediaMuxer muxer;

    private MediaFormat videoFormat;
    private MediaFormat audioFormat;

    private int videoTrack;
    private int audioTrack;

    private long startTimeUs;
    private long timeOffsetUs;

    private MediaCodec.BufferInfo videoBufferInfo;
    private MediaCodec.BufferInfo audioBufferInfo;

    private String mimeType;
    private boolean audioReady;

    public MediaRecorder() {
        state = State2.STOPPED;
        videoTrack = -1;
        audioTrack = -1;
        startTimeUs = 0;
        timeOffsetUs = 0;
        videoBufferInfo = new MediaCodec.BufferInfo();
        audioBufferInfo = new MediaCodec.BufferInfo();
        mimeType = "video/avc";
        audioReady = false;
    }

    private void startMuxer() {
        // Every track must be added before MediaMuxer.start; when video is used, writeVideo adds
        // its track just before this call.
        audioTrack = muxer.addTrack(audioFormat);
        muxer.start();
        state = State2.RECORDING;
    }

    private void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        try {
            muxer.writeSampleData(trackIndex, buffer, info);
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log.i("RecordController","Write error", e);
        }
    }

    private void copyInfo(MediaCodec.BufferInfo dest, MediaCodec.BufferInfo src) {
        dest.flags = src.flags;
        dest.offset = src.offset;
        dest.size = src.size;
        // Timestamps are rebased: a source time of 5,000,000 us with an offset of 2,000,000 gives
        // 3,000,000.
        dest.presentationTimeUs = src.presentationTimeUs - timeOffsetUs;
    }

    private boolean isKeyFrame(ByteBuffer buffer) {
        // Reads byte 4, the NAL header after a 4-byte start code, through a duplicate so the
        // caller's buffer position stays untouched; the buffer needs at least five bytes left.
        byte[] bytes = new byte[5];
        buffer.duplicate().get(bytes, 0, 5);
        if (mimeType.equals("video/avc")) {
            // H.264 keeps the NAL type in the low five bits; type 5 is an IDR picture.
            if ((bytes[4] & 0x1f) == 0x05) {
                return true;
            }
        }
        if (mimeType.equals("video/hevc")) {
            // H.265 keeps the NAL type in bits 1 to 6; type 19 is IDR_W_RADL.
            if (((bytes[4] >> 1) & 0x3f) == 19) {
                return true;
            }
        }
        // HEVC type 20 is IDR_N_LP.
        return mimeType.equals("video/hevc") && ((bytes[4] >> 1) & 0x3f) == 20;
    }

    public void setAudioFormat(MediaFormat audioFormat) {
        setAudioFormatState(audioFormat, false);
    }

    public void setAudioFormatState(MediaFormat audioFormat, boolean isReady) {
        this.audioFormat = audioFormat;
        this.audioReady = isReady;
        if (audioReady && state == State2.STARTED) {
            startMuxer();
        }
    }

    public void writeAudio(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        if (state == State2.RECORDING) {
            copyInfo(audioBufferInfo, bufferInfo);
            writeSample(audioTrack, buffer, audioBufferInfo);
        }
    }

    public void setVideoFormat(MediaFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void writeVideo(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        if (state == State2.STARTED && videoFormat != null && audioFormat != null) {
            // The flag test is an exact match, so a buffer with other flags set as well falls back
            // to parsing the NAL header.
            if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME || isKeyFrame(buffer)) {
                videoTrack = muxer.addTrack(videoFormat);
                startMuxer();
            }
        } else if (state == State2.RESUMED) {
            if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME || isKeyFrame(buffer)) {
                // After a resume, writing waits for a key frame, so the file does not continue
                // from a frame that depends on skipped ones.
                state = State2.RECORDING;
            }
        }
        if (state == State2.RECORDING) {
            copyInfo(videoBufferInfo, bufferInfo);
            writeSample(videoTrack, buffer, videoBufferInfo);
        }
    }

    public boolean isRecording() {
        return (state == State2.RECORDING);
    }

    public boolean isActive() {
        return (
                state == State2.STARTED ||
                state == State2.RECORDING  || state == State2.RESUMED  ||
                state == State2.PAUSED
        );
    }

    public void clearFormats() {
        videoFormat = null;
        audioFormat = null;
    }

    public void stopMuxer() {
        state = State2.STOPPED;
        if (muxer != null) {
            // Errors from stop and release are swallowed, so release is still tried and the fields
            // below are always reset.
            try {
                muxer.stop();
            } catch (Exception e) {}
            try {
                muxer.release();
            } catch (Exception e) {}
        }
        muxer = null;
        videoTrack = -1;
        audioTrack = -1;
        startTimeUs = 0;
        timeOffsetUs = 0;
    }
}
