/*
 * Callback contract that receives timestamps and sample counts and reads an ExtractorInput at a
 * given position.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

public interface PositionalExtractorOutput {

  void onTimestamp(long timestamp);

  boolean readPosition(ExtractorInput input, long position) throws IOException;

  void onSampleRead(int count, long timestamp);
}
