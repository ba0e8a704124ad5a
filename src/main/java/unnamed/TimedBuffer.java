/*
 * DecoderInputBuffer with an extra timestampUs field, which the constructor leaves at zero.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public class TimedBuffer extends DecoderInputBuffer {

  public long timestampUs;

  public TimedBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
