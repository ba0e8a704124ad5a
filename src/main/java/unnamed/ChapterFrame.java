/*
 * Value object for an ID3 "CHAP" frame: a chapter id, start and end offsets, start and end times
 * in milliseconds, and nested sub-frames. All fields are final and set once by the constructor,
 * and equals and hashCode are built so that equal frames hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends androidx.media3.extractor.metadata.id3.Id3Frame {

  public final String chapterId;
  public final int startOffset;
  public final int endOffset;
  public final long startTimeMs;
  public final long endTimeMs;
  public final androidx.media3.extractor.metadata.id3.Id3Frame[] subFrames;

  public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTimeMs,
      long endTimeMs, androidx.media3.extractor.metadata.id3.Id3Frame[] subFrames) {
    super("CHAP");
    this.chapterId = chapterId;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.subFrames = subFrames;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    ChapterFrame other = (ChapterFrame) obj;
    // Sub-frames are compared element by element with Arrays.equals, which calls each frame's
    // equals; chapterId must be non-null here or this throws NullPointerException.
    return startOffset == other.startOffset
            && endOffset == other.endOffset
            && startTimeMs == other.startTimeMs
            && endTimeMs == other.endTimeMs
            && chapterId.equals(other.chapterId)
            && Arrays.equals(subFrames, other.subFrames);
  }

  @Override
  public final int hashCode() {
    // Sub-frames are left out of the hash, which stays consistent with equals because equal frames
    // still share every hashed field.
    int result = 17;
    result = 31 * result + startOffset;
    result = 31 * result + endOffset;
    // The cast keeps only the low 32 bits of each time, so 5 ms and 5 + 2^32 ms add the same term.
    result = 31 * result + (int) startTimeMs;
    result = 31 * result + (int) endTimeMs;
    result = 31 * result + chapterId.hashCode();
    return result;
  }
}
