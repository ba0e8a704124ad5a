/*
 * Holds the metadata of one track as read from a flag-driven header: timing values, an optional
 * table of 100 offsets, optional color information and packed stereo and projection codes.
 * readFrom reads the header and builds the instance, getDurationUs converts the timing value with
 * the format's fields, and getColorInfo wraps the color data.
 */
package unnamed;

public final class PlaybackTrackInfo {

  public final ol8 format;
  public final long durationUnits;
  public final long startTimeUnits;
  public final dl8 colorInfo;
  public final long[] offsets;
  public final int stereoLayout;
  public final int projection;

  public PlaybackTrackInfo(ol8 format, long startTimeUnits, long durationUnits, long[] offsets,
      dl8 colorInfo, int stereoLayout, int projection) {
    // Copies the seven fields of format into a fresh ol8, so later changes to the caller's object
    // do not reach this instance. The offsets array is stored as given.
    ol8 formatCopy = new ol8(0);
    formatCopy.a = format.a;
    formatCopy.b = format.b;
    formatCopy.c = format.c;
    formatCopy.d = format.d;
    formatCopy.e = format.e;
    formatCopy.f = format.f;
    formatCopy.g = format.g;
    this.format = formatCopy;
    this.startTimeUnits = startTimeUnits;
    this.durationUnits = durationUnits;
    this.offsets = offsets;
    this.colorInfo = colorInfo;
    this.stereoLayout = stereoLayout;
    this.projection = projection;
  }

  /**
   * Parses the header fields from {@code reader}, advancing it past them.
   */
  public static PlaybackTrackInfo readFrom(ol8 format, rk9 reader) {
    int header = reader.m();
    // Header bit 0x01 controls this value and bit 0x02 controls the next one. A value whose bit is
    // missing is set to -1. For example, header 0x05 reads this value and the offset table but no
    // duration.
    int startTimeUnits = (header & 0x01) != 0 ? reader.E() : -1;
    long durationUnits = (header & 0x02) != 0 ? reader.C() : -1;
    long[] offsets = null;
    if ((header & 0x04) == 0x04) {
      // Bit 0x04 adds a fixed table of exactly 100 values, read in order.
      offsets = new long[100];
      for (int i = 0; i < offsets.length; i++) {
        offsets[i] = reader.A();
      }
    }
    if ((header & 0x08) != 0) {
      // Skip the 4-byte field present when flag 8 is set.
      reader.O(4);
    }

    int projection = -1;
    int stereoLayout = -1;
    dl8 colorInfo = null;
    // The color and layout block is parsed only when at least 24 bytes remain. Otherwise
    // projection and stereoLayout stay -1 and colorInfo stays null.
    if (reader.a() >= 24) {
      reader.O(11);
      float maxContentLuminance = Float.intBitsToFloat(reader.m());
      cl8 primaries = cl8.a(reader.H());
      cl8 transfer = cl8.a(reader.H());
      // Color info is dropped only when the luminance is at most 0 and both lookups return null. A
      // NaN luminance fails the comparison, so it keeps the color info.
      if (!(maxContentLuminance <= 0) || primaries != null || transfer != null) {
        colorInfo = new dl8(maxContentLuminance, primaries, transfer);
      }

      reader.O(2);
      int layoutProjectionField = reader.D();
      // The field packs two 12-bit values. For example, 0x123456 gives projection 0x456 and
      // stereoLayout 0x123.
      projection = layoutProjectionField & 0xfff; // 12 bits.
      stereoLayout = (layoutProjectionField & 0xfff000) >> 12; // 12 bits.
    }

    return new PlaybackTrackInfo(
        format, startTimeUnits, durationUnits, offsets, colorInfo, stereoLayout, projection);
  }

  public long getDurationUs() {
    // Both -1 (not present) and 0 give the fixed sentinel return value.
    if (startTimeUnits == -1 || startTimeUnits == 0) {
      return -9223372036854775807L;
    }
    // Multiplies by format.g and subtracts 1 before ylf.Z combines the product with format.d.
    long unscaledDuration = startTimeUnits * format.g - 1;
    return ylf.Z(format.d, unscaledDuration);
  }

  public wf8 getColorInfo() {
    if (colorInfo != null) {
      // Returns a new single-element wrapper on each call, or null when the header had no color
      // data.
      return new wf8(new uf8[]{colorInfo});
    } else {
      return null;
    }
  }
}
