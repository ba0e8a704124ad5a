/*
 * Adapts a SubtitleDecoder to a queued decoding base class that holds two input buffers and two
 * output buffers. Each input buffer is sized to at least 1024 bytes when the decoder is built.
 * decode passes the filled part of an input buffer to the parser, then stores the parsed subtitle
 * in the output buffer together with the sample's time and offset. A SubtitleDecoderException from
 * the parser comes back as the return value instead of being thrown.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;
import androidx.media3.extractor.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public final class BufferedSubtitleDecoder extends QueuedDecoder implements PositionedDecoder {
   public final SubtitleDecoder subtitleParser;

   public BufferedSubtitleDecoder(SubtitleDecoder parser) {
      super(new TimedBuffer[2], new DecodedSubtitleBuffer[2]);
      int inputBufferCount = this.inputBufferCount;
      SampleBuffer[] inputBuffers = this.inputBuffers;
      // The base class must report as many input buffers as the array holds before each buffer is
      // pre-sized.
      PlayerUtilsKt.assertTrue(inputBufferCount == inputBuffers.length);
      int length = inputBuffers.length;
      int index = 0;

      while (index < length) {
         inputBuffers[index].ensureCapacity(1024);
         ++index;
      }

      this.subtitleParser = parser;
   }

   @Override
   public final void setPosition(long positionUs) {
   }

   @Override
   public final SampleBuffer createInputBuffer() {
      return new TimedBuffer(1);
   }

   @Override
   public final TimedTask2 createOutputBuffer() {
      return new DecodedSubtitleBuffer(this);
   }

   @Override
   public final DecoderException createUnexpectedDecodeError(Throwable error) {
      return new SubtitleDecoderException("Unexpected decode error", error);
   }

   @Override
   public final DecoderException decode(SampleBuffer inputBuffer, TimedTask2 outputBuffer, boolean reset) {
      TimedBuffer input = (TimedBuffer) inputBuffer;
      DecodedSubtitleBuffer output = (DecodedSubtitleBuffer) outputBuffer;

      try {
         if (false) {
            throw (SubtitleDecoderException) null;
         } else {
            ByteBuffer data = input.data;
            data.getClass();
            // array() needs a heap-backed buffer, and the parser receives the backing array
            // together with 0 and the buffer's limit.
            byte[] bytes = data.array();
            int limit = data.limit();
            SubtitleDecoder parser = this.subtitleParser;
            if (reset) {
               parser.reset();
            }

            TimeIndex subtitle = parser.z(bytes, 0, limit);
            long timeUs = input.timeUs;
            long overrideTimeUs = input.overrideTimeUs;
            output.timeUs = timeUs;
            output.subtitle = subtitle;
            // Long.MAX_VALUE means no override, so the sample time is used instead: time 5000 with
            // override MAX_VALUE gives offset 5000, while override 2000 gives offset 2000.
            long offsetUs = overrideTimeUs;
            if (overrideTimeUs == Long.MAX_VALUE) {
               offsetUs = input.timeUs;
            }

            output.offsetUs = offsetUs;
            output.shouldBeSkipped = false;
            return null;
         }
      } catch (SubtitleDecoderException e) {
         return e;
      }
   }
}
