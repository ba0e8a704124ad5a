/*
 * Reads a source fully into one byte array: load resets the byte counter, opens the reader, reads
 * into data at the counted offset, grows the array when it is full, and closes the reader even
 * when reading fails.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayLoader implements LoadTask {

   public final CountingSource reader;
   public final LoadRequestSpec source;
   /**
    * Its length is capacity, not content: the valid bytes end at reader.bytesRead after load. A
    * buffer left by an earlier load is reused.
    */
   public byte[] data;

   @Override
   public void cancelLoad() {}

   @Override
   public void load() throws IOException {
      this.reader.bytesRead = 0L;

      try {
         this.reader.open(this.source);
         int offset = 0;

         // Reads until end of input, doubling the buffer whenever it is full.
         byte[] dataBuffer;
         for(int readCount = 0; readCount != -1; readCount = this.reader.read(dataBuffer, offset, dataBuffer.length - offset)) {
            offset = (int)this.reader.bytesRead;
            dataBuffer = this.data;
            if(dataBuffer == null) {
               this.data = new byte[1024];
               dataBuffer = this.data;
            } else if(offset == dataBuffer.length) {
               // Growth happens only when the counted offset reaches the end of the array, so
               // after 1024 bytes the array becomes 2048 before the next read.
               dataBuffer = Arrays.copyOf(this.data, dataBuffer.length * 2);
               this.data = dataBuffer;
            }
         }

      } finally {
         AnimationSpecs.closeQuietly(this.reader);
      }
   }

   public ByteArrayLoader(MediaDataSource2 mediaDataSource, LoadRequestSpec dataSpec) {
      super();
      LoadTaskIds.COUNTER.getAndIncrement();
      this.source = dataSpec;
      this.reader = new CountingSource(mediaDataSource);
   }
}
