/*
 * Reads extractor input, reports its seek map and accepts seek positions.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorSeeker {
   long read(ExtractorInput input) throws IOException;

   TrackListener getSeekMap();

   void seekToPosition(long position);
}
