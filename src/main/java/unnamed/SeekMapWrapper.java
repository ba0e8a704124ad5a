/*
 * Seek map whose behaviour depends on the variant byte. Variant 0 wraps a CompositeSeekSource with
 * a fixed duration. Any other variant wraps a SeekTableStream and turns a time into a sample
 * number, looks it up in the stream's seek table and returns bracketing seek points. It always
 * reports itself as seekable.
 */
package unnamed;

public final class SeekMapWrapper implements Clock {
  public final byte variant;
  public final Object source;
  public final long durationUs;

  public SeekMapWrapper(Object source, long durationUs, byte variant) {
    this.variant = variant;
    this.source = source;
    this.durationUs = durationUs;
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final long getDurationUs() {
    // Variant 0 returns the stored duration, and any other variant asks the wrapped stream.
    switch (variant) {
      case 0:
        return durationUs;
      default:
        return ((SeekTableStream) source).getDurationUs();
    }
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    switch (variant) {
      case 0: {
        CompositeSeekSource o = (CompositeSeekSource) source;
        // Requires at least one inner seek map. It keeps the result whose first point has the
        // smallest byte position, and on a tie the earlier map wins.
        SeekPoints bestSeekPoints = o.seekMaps[0].getSeekPoints(timeUs);
        for (int i = 1; i < o.seekMaps.length; i++) {
          SeekPoints sp = o.seekMaps[i].getSeekPoints(timeUs);
          if (sp.first.position < bestSeekPoints.first.position) {
            bestSeekPoints = sp;
          }
        }
        return bestSeekPoints;
      }
      default: {
        SeekTableStream stream = (SeekTableStream) source;
        // getClass() throws NullPointerException when the stream has no seek table yet.
        stream.seekTable.getClass();
        ValuePair seekTable = stream.seekTable;
        long[] sampleNumbers = (long[]) seekTable.first;
        long[] offsets = (long[]) seekTable.second;
        // The target sample is sampleRate·timeUs/1,000,000, clamped to 0..totalSamples−1. For
        // example, 44100 Hz and 500000 µs give 22050, and with a table of {0, 20000, 40000} the
        // floor entry is index 1.
        int index = SearchUtils.binarySearchFloor(sampleNumbers, SearchUtils.constrainValue(stream.sampleRate * timeUs / 1000000L, 0L, stream.totalSamples - 1L), false);
        // An index of −1 falls back to sample 0 at offset 0.
        long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
        long offset = index != -1 ? offsets[index] : 0L;
        long scaled = sampleNumber * 1000000L;
        int sampleRate = stream.sampleRate;
        // Integer division maps the sample back to time: 20000·1,000,000/44100 gives 453514 µs.
        long seekTimeUs = scaled / sampleRate;
        // For this variant durationUs is added to each seek position.
        long positionOffset = this.durationUs;
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, offset + positionOffset);
        SeekPoints result;
        // When the found point is not exactly the requested time and a later table entry exists,
        // that entry becomes the second point, bracketing the time; otherwise both points are the
        // same.
        if (seekTimeUs != timeUs && index != sampleNumbers.length - 1) {
          int nextIndex = index + 1;
          long nextSampleNumber = sampleNumbers[nextIndex];
          long nextOffset = offsets[nextIndex];
          long nextTimeUs = nextSampleNumber * 1000000L / sampleRate;
          SeekPoint nextSeekPoint = new SeekPoint(nextTimeUs, positionOffset + nextOffset);
          result = new SeekPoints(seekPoint, nextSeekPoint);
        } else {
          result = new SeekPoints(seekPoint, seekPoint);
        }
        return result;
      }
    }
  }
}
