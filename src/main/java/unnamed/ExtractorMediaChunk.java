/*
 * Loads one media chunk whose whole body becomes a single sample on one track, with no parsing of
 * its contents. load clears any nonzero timestamp offsets on the output buffers, declares the
 * fixed track format, then copies bytes from the data source into the track until end of input. It
 * then writes metadata for one sample covering every byte loaded, and closes the source even if
 * reading throws.
 */
package unnamed;

import java.io.IOException;

public final class ExtractorMediaChunk extends TimedSampleHolder {
   /**
    * Bytes already written; load opens the source at this offset, so a repeated load carries on
    * from here.
    */
   public long bytesLoaded;
   public boolean loadCompleted;
   public final int trackType;
   public final androidx.media3.common.b trackFormat;

   public ExtractorMediaChunk(MediaDataSource2 dataSource, DataSpec dataSpec, androidx.media3.common.b format, int selectionReason, Object selectionData, long startTime, long endTime, long chunkIndex, int trackType, androidx.media3.common.b trackFormat) {
      super(dataSource, dataSpec, format, selectionReason, selectionData, startTime, endTime, -9223372036854775807L, -9223372036854775807L, chunkIndex);
      this.trackType = trackType;
      this.trackFormat = trackFormat;
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }

   @Override
   public final void cancelLoad() {
   }

   @Override
   public final void load() throws IOException {
      ChunkDataSource source = this.dataSource;
      ChunkOutputProvider outputs = this.formatHolder;
      SampleBuffer[] buffers = (SampleBuffer[])outputs.sampleBuffers;
      int count = buffers.length;

      for(int index = 0; index < count; ++index) {
         SampleBuffer buffer = buffers[index];
         if(buffer.timestampOffset != 0L) {
            buffer.timestampOffset = 0L;
            buffer.timestampOffsetChanged = true;
         }
      }

      TrackOutput output = outputs.track(this.trackType);
      output.format(this.trackFormat);
      int result = 0;

      try {
         long length = source.open(this.dataSpec.subrange(this.bytesLoaded));
         // -1 means the length is unknown; a known length is made absolute, e.g. opening at 1000
         // with 500 bytes left gives 1500.
         if(length != -1L) {
            length += this.bytesLoaded;
         }

         DataSourceWrapper input = new DataSourceWrapper(source, this.bytesLoaded, length);
         // The whole chunk is written as a single sample.
         while(result != -1) {
            // Each read's count is added before the next read, so the final -1 end marker is never
            // added.
            this.bytesLoaded += (long)result;
            result = output.sampleData(input, Integer.MAX_VALUE, true);
         }

         output.sampleMetadata(this.startTimeUs, 1, (int)this.bytesLoaded, 0, null);
      } finally {
         DataSources.closeQuietly(source);
      }

      // Set only when no exception escaped; a failed read leaves it false.
      this.loadCompleted = true;
   }
}
