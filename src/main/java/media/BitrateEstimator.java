package media;

public abstract class BitrateEstimator {
    /**
     * Rough H.264 bitrate estimate from a pixel count and a frame rate.
     */
    public static long estimateH264Bitrate(final int dimension, final int frameRate){
        // 16 x 0.75 is 12 bits per pixel per frame, so 1280x720 (921600) at 30 fps gives
        // 331,776,000. 16L keeps the product in long.
        return (long) (16L*dimension*frameRate*0.75);
    }

    /**
     * Rough raw YUV bitrate estimate from the frame size.
     */
    public static long estimateYuvBitrate(final int samplesPerPixelX2, final int width, final int height){
        // This is float math from the first factor on, so the ints cannot overflow. 3 x 1920 x
        // 1080 gives about 870,912.
        return (long) (0.14f*samplesPerPixelX2*width*height);
    }
}
