/*
 * Reads a subtitle track's id, code, label and video id from a Bundle once, at construction, and
 * serves them through the SubtitleTrack getters.
 */
package unnamed;

import android.os.Bundle;

public final class SubtitleTrack2 implements SubtitleTrack {
   private final int id;
   private final String code;
   private final String label;
   private final String videoId;
   
   public SubtitleTrack2(Bundle bundle) {
      int defaultId = -12390123;
      // A missing id falls back to the fixed value -12390123 and a missing code to
      // SUBTITLES_NONE_CODE. Label and videoId have no default and are null when absent.
      int trackId = bundle.getInt("", defaultId);
      this.id = trackId;
      String trackCode = bundle.getString("code", "SUBTITLES_NONE_CODE");
      this.code = trackCode;
      String trackLabel = bundle.getString("label");
      this.label = trackLabel;
      String trackVideoId = bundle.getString("videoId");
      this.videoId = trackVideoId;
   }
   
   public final String getVideoId() {
      return this.videoId;
   }
   
   @Override
   public final String getCode() {
      return this.code;
   }
   
   @Override
   public final int getId() {
      return this.id;
   }
   
   @Override
   public final String getLabel() {
      return this.label;
   }
}
