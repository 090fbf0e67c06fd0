/*
 * Collects delay samples and, on every fifth one, reports a new bitrate to a listener. The bitrate
 * is scaled down or up from the averaged delay and capped at the maximum given to setMaxBitrate.
 */
package media2;

public class BitrateController {

	private BitrateListener listener;

	private int maxBitrate;
	private int bitrate;

	private float decreaseFactor = 0.8f;
	private float increaseFactor = 1.2f;

	private int sampleCount;
	private int averageDelay;

    public BitrateController(BitrateListener listener) {
	    this.listener = listener;
        reset();
    }

    public void reset() {
        sampleCount = 0;
        averageDelay = 0;
    }

	public void setMaxBitrate(int max) {
		maxBitrate = max;
		bitrate = max;
		reset();
	}

	public void addSample(long delay, boolean increaseBitrate) {
        // This is a running average that halves the old value each time: starting from 0, delays
        // of 100 and 100 give 50, then 75. The long delay is narrowed to int by the compound
        // assignment.
        averageDelay += delay;
        averageDelay /= 2;
        sampleCount++;
		if (sampleCount >= 5) {
            // Without a listener or a max, the count is not reset, so every later sample checks
            // again.
            if (listener != null && maxBitrate != 0) {
            	listener.onBitrateChanged(computeBitrate(averageDelay, increaseBitrate));
            	reset();
            }
        }
	}

	/**
	 * A value at or above maxBitrate yields maxBitrate. Below it, isIncrease false scales by 0.8,
	 * otherwise by 1.2, capped at max. With max 1000 and value 500, this gives 400 or 600.
	 */
	private int computeBitrate(int value, boolean isIncrease) {
	    if (value < maxBitrate) {
            if (!isIncrease) {
                bitrate = (int) (value * decreaseFactor);
            } else {
                bitrate = (int) (value * increaseFactor);
                if (bitrate > maxBitrate) {
                    bitrate = maxBitrate;
                }
            }
        } else {
            bitrate = maxBitrate;
        }
		return bitrate;
	}

	public interface BitrateListener {
        void onBitrateChanged(int bitrate);
    }
}
