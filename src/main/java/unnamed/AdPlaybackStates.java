/*
 * Helpers over media3 ad playback states: one renders a state as a compact debug string, two
 * rebuild a state after clearing media items, and one deep-copies it. The two rebuild helpers
 * first null the first five media items of the chosen group, writing into the group read from the
 * incoming state. They then derive a new state through media3's with-methods and reset the resume
 * position to zero. Each of them expects the group's media item array to have at least five slots.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdPlaybackState.AdGroup;
import androidx.media3.common.MediaItem;

public abstract class AdPlaybackStates {
   /**
    * Ads id handed to media3 when deep copying, so every copy made here carries the same ads id.
    */
   public static final Object LOCK = new Object();
   public static final SynchronizedLazy typeAFactory = new SynchronizedLazy(new DefaultValueProvider((byte) 2));
   public static final SynchronizedLazy typeBFactory = new SynchronizedLazy(new DefaultValueProvider((byte) 3));

   public static final String adPlaybackStateToString(AdPlaybackState state) {
      // The header starts with the resume position in microseconds. Each group follows as
      // "index:[entries]", groups are separated by commas, and ")" closes the string.
      StringBuilder sb = new StringBuilder(CommonUtils2.concatLong(state.adResumePositionUs, "AdPlaybackState(resumePosUs = ", ", "));
      int groupCount = state.adGroupCount;

      for (int i = 0; i < groupCount; i++) {
         int[] states = state.getAdGroup(i).states;
         MediaItem[] uris = state.getAdGroup(i).mediaItems;
         ArrayList list = new ArrayList(states.length);
         int index = 0;

         for (int adState : states) {
            int next = index + 1;
            String str = adState != 0 ? adState != 1 ? adState != 2 ? adState != 3 ? adState != 4 ? "" : "" : "" : "" : "" : "";
            // Entry marker: "+" when the ad has a media item, "-" when its slot is null.
            String uri = uris[index] == null ? "-" : "+";
            list.add(new StringBuilder(str).append("(").append(uri).append(")").toString());
            index = next;
         }

         // ArrayList.toString wraps the group's entries in brackets and separates them with
         // commas, so group 0 with two ads appends "0:[" then both entries and "]".
         sb.append(i + ":" + list);
         if (i < groupCount - 1) {
            sb.append(", ");
         }
      }

      return sb.append(")").toString();
   }

   /**
    * Resets the group, marks the whole group skipped and zeroes the resume position, so playback
    * moves past every ad in it.
    */
   public static final AdPlaybackState withAdGroupReset(AdPlaybackState state, int adGroupIndex) {
      AdGroup adGroup = state.getAdGroup(adGroupIndex);

      for (int i = 0; i < 5; ++i) {
         adGroup.mediaItems[i] = null;
      }

      return state.withResetAdGroup(adGroupIndex).withSkippedAdGroup(adGroupIndex).withAdResumePositionUs(0L);
   }

   // media3's own deep copy (new groups, copied state/item/duration arrays) under the LOCK ads id
   public static final AdPlaybackState deepCopy(AdPlaybackState state) {
      return AdPlaybackState.fromAdPlaybackState(LOCK, state);
   }

   /**
    * Resets the group and then skips only the ads from adIndexInAdGroup up to index 4, leaving
    * earlier ads in their reset state. For example, index 2 skips ads 2, 3 and 4, and an index of
    * 5 or more skips none.
    */
   public static final AdPlaybackState withAdCountsCleared(AdPlaybackState state, int adGroupIndex, int adIndexInAdGroup) {
      AdGroup adGroup = state.getAdGroup(adGroupIndex);

      for (int i = 0; i < 5; ++i) {
         adGroup.mediaItems[i] = null;
      }

      AdPlaybackState newState = state.withResetAdGroup(adGroupIndex);

      for (int i = adIndexInAdGroup; i < 5; ++i) {
         newState = newState.withSkippedAd(adGroupIndex, i);
      }

      return newState.withAdResumePositionUs(0L);
   }
}
