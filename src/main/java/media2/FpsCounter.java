package media2;

/**
 * Estimates frames per second by counting calls to countFrame and recomputing the rate once at
 * least a second has passed.
 */
public class FpsCounter {

    private int frameCount = 0;

    private long startTime = System.currentTimeMillis();

    private int fps = 0;

    public int getFps() {
        return fps;
    }

    public void countFrame() {
        frameCount++;
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - startTime;
        if (delta >= 1000) {
            // For example, 31 frames over 1033 ms gives 31000 / 1033 = 30.
            fps = (int) (frameCount * 1000L / delta);
            frameCount = 0;
            startTime = System.currentTimeMillis();
        }
    }
}
