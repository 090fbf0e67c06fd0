/*
 * Defines a channel-mapping contract whose factory accepts only one or two channels per side and
 * picks an implementation by comparing the input and output counts.
 */
package app.audio.channels

import java.nio.ShortBuffer

interface ChannelMapper {

    fun resolveChannels(channelCount: Int): Int

    fun mix(input: ShortBuffer, output: ShortBuffer)

    companion object ChannelMapperFactory {

        fun create(inputChannels: Int, outputChannels: Int): ChannelMapper {
            if (inputChannels !in listOf(1, 2)) {
                error("Input channel count not supported: $inputChannels")
            }

            if (outputChannels !in listOf(1, 2)) {
                error("Output channel count not supported: $outputChannels")
            }

            // With 1 in and 2 out the first branch wins, 2 in and 1 out takes the second, and
            // equal counts fall to else.
            return when {
                inputChannels < outputChannels -> DoubleRateMixer()
                inputChannels > outputChannels -> SaturatingMixer()
                else -> PassThroughMixer()
            }
        }
    }
}
