/*
 * Supplier interface whose single method hands out a ByteSegment for the caller to read.
 */
package mediacodec;

public interface SegmentSource {
    ByteSegment getSegment();
}
