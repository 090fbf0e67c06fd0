/*
 * Copies remaining source samples into the target unchanged; the channel count stays as given.
 */
package app.audio.channels;

import java.nio.ShortBuffer;

public class PassThroughMixer implements ChannelMapper {

  @Override
  public int resolveChannels(int inputChannels) {
    return inputChannels;
  }


  @Override
  public void mix(ShortBuffer source, ShortBuffer target) {
    target.put(source);
  }
}
