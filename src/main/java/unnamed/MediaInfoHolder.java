/*
 * Mutable description of one media item: URIs, flags, text attributes, request headers,
 * microsecond positions and lists of cues, segments and tracks. Only id and the header map
 * reference are fixed once built; every other field is public and assigned by callers.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaInfoHolder {
   public Uri uri;
   public Uri subtitleUri;
   public boolean isLive;
   /**
    * A boxed Boolean, so it stays null until assigned.
    */
   public Boolean drmEnabled;
   public String mimeType;
   public String language;
   public String label;
   public final String id;
   public final HashMap requestHeaders;
   public long startPositionUs;
   public long endPositionUs;
   public long durationUs;
   public long liveOffsetUs;
   public ArrayList cues;
   public long windowStartUs;
   public long windowEndUs;
   public ArrayList segments;
   public ArrayList tracks;
   public long timeOffsetUs;
   public long timeShiftUs;

   public MediaInfoHolder(String id) {
      super();
      this.id = id;
      this.requestHeaders = new HashMap();
      // Each Us field starts at -9223372036854775807 (Long.MIN_VALUE + 1), not zero; lists and the
      // header map start empty, never null.
      this.startPositionUs = -9223372036854775807L;
      this.endPositionUs = -9223372036854775807L;
      this.durationUs = -9223372036854775807L;
      this.liveOffsetUs = -9223372036854775807L;
      this.cues = new ArrayList();
      this.windowStartUs = -9223372036854775807L;
      this.windowEndUs = -9223372036854775807L;
      this.segments = new ArrayList();
      this.tracks = new ArrayList();
      this.timeOffsetUs = -9223372036854775807L;
      this.timeShiftUs = -9223372036854775807L;
   }
}
