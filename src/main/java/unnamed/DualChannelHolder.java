/*
 * Holds two separate channel buffers, one for the left channel and one for the right.
 */
package unnamed;

public final class DualChannelHolder extends PlayerUtilsKt {
   public final ChannelBuffer leftChannel = new ChannelBuffer();
   public final ChannelBuffer rightChannel = new ChannelBuffer();
}
