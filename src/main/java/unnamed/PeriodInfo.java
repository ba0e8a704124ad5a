/*
 * Holds one media period's identity, timing and ad layout, all overwritten together through set,
 * and answers ad-group queries by reading the current AdPlaybackState. The lookup methods index
 * straight into the state's groups, so group and ad indices must be in range. equals and hashCode
 * cover the same seven fields, so two instances match only when every field matches.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdPlaybackState.AdGroup;
import java.util.Objects;

public final class PeriodInfo {
   public static final String KEY_UID;
   public static final String KEY_ID;
   public static final String KEY_WINDOW_INDEX;
   public static final String KEY_DURATION_US;
   public static final String KEY_POSITION_IN_WINDOW_US;
   public Object uid;
   public Object id;
   public int windowIndex;
   public long durationUs;
   public long positionInWindowUs;
   /**
    * Starts as AdPlaybackState.NONE so the ad queries work before set is ever called.
    */
   public AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
   public boolean isPlaceholder;

   static {
      String deviceInfo = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
      // Keys are the field indices written in base 36, so 0 through 4 give the strings "0" through
      // "4".
      KEY_UID = Integer.toString(0, 36);
      KEY_ID = Integer.toString(1, 36);
      KEY_WINDOW_INDEX = Integer.toString(2, 36);
      KEY_DURATION_US = Integer.toString(3, 36);
      KEY_POSITION_IN_WINDOW_US = Integer.toString(4, 36);
   }

   public PeriodInfo() {
   }

   // -9223372036854775807L marks an unset time; Long.MIN_VALUE marks the end of the source.
   public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
      AdGroup adGroup = this.adPlaybackState.getAdGroup(adGroupIndex);
      // A count of -1 means the group's ad count is unknown, so the unset time is returned without
      // indexing durationsUs.
      return adGroup.count != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
   }

   public int getAdGroupIndexForPositionUs(long positionUs) {
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      long durationUs = this.durationUs;
      int adGroupCount = adPlaybackState.adGroupCount;
      // An end-of-source position, or one at or past a known duration, has no ad group ahead, so
      // -1 is returned.
      if (positionUs != Long.MIN_VALUE && (durationUs == -9223372036854775807L || positionUs < durationUs)) {
         int i;
         // Scans forward from the first group not removed, looking only at groups after positionUs
         // or placed at the end of the source.
         for (i = adPlaybackState.removedAdGroupCount; i < adGroupCount; i++) {
            if (adPlaybackState.getAdGroup(i).timeUs == Long.MIN_VALUE || adPlaybackState.getAdGroup(i).timeUs > positionUs) {
               AdGroup adGroup = adPlaybackState.getAdGroup(i);
               int count = adGroup.count;
               // Stop at the first later group that still has ads to play.
               if (count == -1 || adGroup.getNextAdIndexToPlay(-1) < count) {
                  break;
               }
            }
         }

         // Gives -1 if the scan ran off the end or the group sits past a known duration; e.g.
         // durationUs 10000000 and a group at 12000000 gives -1, while a Long.MIN_VALUE group
         // always passes the check.
         return i < adGroupCount && (durationUs == -9223372036854775807L || adPlaybackState.getAdGroup(i).timeUs <= durationUs) ? i : -1;
      } else {
         return -1;
      }
   }

   public int getAdCountInAdGroup(int adGroupIndex) {
      // Result comes from getNextAdIndexToPlay(-1) on the group, not from the group's count field.
      return adPlaybackState.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
   }

   public int getAdGroupIndexAfterPositionUs(long positionUs) {
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      long durationUs = this.durationUs;
      int lastIndex = adPlaybackState.adGroupCount - 1;

      int i;
      // Walks back from the last group, skipping a trailing live post-roll placeholder, to find
      // the latest group at or before positionUs; an end-of-source position skips the walk and
      // checks that starting group directly.
      for(i = lastIndex - (adPlaybackState.isLivePostrollPlaceholder(lastIndex) ? 1 : 0); i >= 0 && positionUs != Long.MIN_VALUE; --i) {
         AdGroup adGroup = adPlaybackState.getAdGroup(i);
         if (adGroup.timeUs == Long.MIN_VALUE) {
            // An end-of-source group counts as reached only when the duration is known, the group
            // is not a live placeholder and positionUs is at or past the duration.
            if (durationUs == -9223372036854775807L || adGroup.isLivePostrollPlaceholder() || positionUs < durationUs) {
               continue;
            }
            break;
         }

         if (positionUs < adGroup.timeUs) {
            continue;
         }
         break;
      }

      // The found group qualifies if its ad count is unknown or any ad has state 0 or 1; e.g.
      // states {2, 3} give -1.
      if (i >= 0) {
         AdGroup adGroup = adPlaybackState.getAdGroup(i);
         if (adGroup.count == -1) {
            return i;
         }

         int adIndex;
         for(adIndex = 0; adIndex < adGroup.count; ++adIndex) {
            int adState = adGroup.states[adIndex];
            if (adState == 0 || adState == 1) {
               return i;
            }
         }
      }

      return -1;
   }

   public long getAdGroupTimeUs(int adGroupIndex) {
      return this.adPlaybackState.getAdGroup(adGroupIndex).timeUs;
   }

   public int getAdState(int adGroupIndex, int adIndexInAdGroup) {
      AdGroup adGroup = this.adPlaybackState.getAdGroup(adGroupIndex);
      // Unknown-count groups report state 0 without reading the states array.
      return adGroup.count != -1 ? adGroup.states[adIndexInAdGroup] : 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      // Compares runtime classes, so an object of any other class is unequal even if its fields
      // match.
      if (o != null && PeriodInfo.class.equals(o.getClass())) {
         PeriodInfo other = (PeriodInfo) o;
         if (Objects.equals(uid, other.uid) && Objects.equals(id, other.id) && windowIndex == other.windowIndex
               && durationUs == other.durationUs && positionInWindowUs == other.positionInWindowUs
               && isPlaceholder == other.isPlaceholder && Objects.equals(adPlaybackState, other.adPlaybackState)) {
            return true;
         }
      }
      return false;
   }

   public boolean isLastAdGroupPlayed(int adGroupIndex) {
      AdPlaybackState adPlaybackState = this.adPlaybackState;
      // Checks only the index and placeholder status; no ad states are read.
      return adGroupIndex == adPlaybackState.adGroupCount - 1 && adPlaybackState.isLivePostrollPlaceholder(adGroupIndex);
   }

   public boolean isPlaceholderAdGroup(int adGroupIndex) {
      return this.adPlaybackState.getAdGroup(adGroupIndex).isPlaceholder;
   }

   @Override
   public int hashCode() {
      // Folds each field in with factor 31 from 217 (7 * 31); longs are mixed as high xor low 32
      // bits so hashes agree with equals.
      int result = (217 + (uid == null ? 0 : uid.hashCode())) * 31;
      result = ((result + (id != null ? id.hashCode() : 0)) * 31 + windowIndex) * 31;
      result = (((result + (int) (durationUs ^ durationUs >>> 32)) * 31
            + (int) (positionInWindowUs ^ positionInWindowUs >>> 32)) * 31 + (isPlaceholder ? 1 : 0)) * 31;
      return adPlaybackState.hashCode() + result;
   }

   public void set(Object uid, Object id, int windowIndex, long durationUs, long positionInWindowUs) {
      set(uid, id, windowIndex, durationUs, positionInWindowUs, AdPlaybackState.NONE, false);
   }

   public void set(
      Object uid,
      Object id,
      int windowIndex,
      long durationUs,
      long positionInWindowUs,
      AdPlaybackState adPlaybackState,
      boolean isPlaceholder
   ) {
      this.uid = uid;
      this.id = id;
      this.windowIndex = windowIndex;
      this.durationUs = durationUs;
      this.positionInWindowUs = positionInWindowUs;
      this.adPlaybackState = adPlaybackState;
      this.isPlaceholder = isPlaceholder;
   }
}
