/*
 * Copies each source sample twice into the target, so the output has twice the channels; stops
 * when either buffer runs short.
 */
package app.audio.channels;

import java.nio.ShortBuffer;

public class DoubleRateMixer implements ChannelMapper {

  @Override
  public void mix(ShortBuffer source, ShortBuffer target) {
    int size = Math.min(source.remaining(), target.remaining() / 2);

    for (int i = 0; i < size; i++) {
      short m = source.get();
      target.put(m);
      target.put(m);
    }
  }

  @Override
  public int resolveChannels(int inputChannels) {
    return inputChannels * 2;
  }
}
