/*
 * Callback that receives the MediaCodec and its new MediaFormat when the codec's output format
 * changes.
 */
package mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

public interface OutputFormatListener {
    void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat);
}
