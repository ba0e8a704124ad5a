package unnamed;

import java.io.IOException;

public interface PositionalExtractorOutput {

  void onTimestamp(long timestamp);

  boolean readPosition(ExtractorInput input, long position) throws IOException;

  void onSampleRead(int count, long timestamp);
}
