/*
 * Builds two-entry track maps with the transcoder library's mutableTrackMapOf, passing the two
 * values in argument order; selfPair delegates to pairOf with the same value in both places.
 */
package media;

import com.otaliastudios.transcoder.internal.utils.MutableTrackMap;
import com.otaliastudios.transcoder.internal.utils.TrackMap;
import com.otaliastudios.transcoder.internal.utils.TrackMapKt;

public abstract class PairFactory {
    public static final MutableTrackMap selfPair(final Object value) {
        return pairOf(value, value);
    }

    public static final MutableTrackMap pairOf(final Object first, final Object second) {
        return TrackMapKt.mutableTrackMapOf(first, second);
    }
    /**
     * Builds the same map as pairOf, exposed only as the read-only TrackMap.
     */
    public static final TrackMap zoomPairOf(final Object minZoom, final Object maxZoom) {
        return TrackMapKt.mutableTrackMapOf(minZoom, maxZoom);
    }
}
