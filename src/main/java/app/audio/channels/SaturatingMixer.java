package app.audio.channels;

import java.nio.ShortBuffer;

public class SaturatingMixer implements ChannelMapper {

  @Override
  public void mix(final ShortBuffer source, final ShortBuffer target) {
    // Two source samples are consumed per output, so an odd trailing sample stays in source.
    int size = Math.min(source.remaining() / 2, target.remaining());

    for (int i = 0; i < size; i++) {
      int a = source.get() + 32768;
      int b = source.get() + 32768;
      int m;

      if ((a < 32768) || (b < 32768)) {
        m = a * b / 32768;
      } else {
        // the product of two loud samples does not fit into an int
        m = 2 * (a + b) - (int) ((long) a * b / 32768) - 65536;
      }

      // Example: a = b = 65535 gives 262140 - 131068 - 65536 = 65536, which is clamped to 65535.
      if (m > 65535) {
        m = 65535;
      }

      m -= 32768;
      target.put((short) (m));
    }
  }

  @Override
  public int resolveChannels(int inputChannels) {
    return inputChannels / 2;
  }
}
