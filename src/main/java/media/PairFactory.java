package media;

public abstract class PairFactory {
    /**
     * Both slots hold the same reference.
     */
    public static final ObjectPair selfPair(final Object value) {
        return pairOf(value, value);
    }

    public static final ObjectPair pairOf(final Object first, final Object second) {
        return new SimplePair(first, second);
    }
    /**
     * Builds the same SimplePair as pairOf, exposed only as ReadablePair.
     */
    public static final ReadablePair zoomPairOf(final Object minZoom, final Object maxZoom) {
        return new SimplePair(minZoom, maxZoom);
    }
}
