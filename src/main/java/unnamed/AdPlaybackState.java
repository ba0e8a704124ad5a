/*
 * Immutable snapshot of an ad schedule: an array of ad groups plus an ads id, a resume position
 * and a content duration. Groups whose index is below removedAdGroupCount are no longer stored;
 * getAdGroup answers them with a shared placeholder, and each per-group with* method subtracts
 * that count to reach the stored slot. Apart from withSkippedAd returning this when nothing
 * changes, those methods copy the group array, replace one group and return a new instance, so the
 * receiver never changes and callers must keep the returned state. A second static block builds
 * the field key strings.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup;
import androidx.media3.common.util.Assertions;

public final class AdPlaybackState {
   /**
    * Shared answer for removed indices: a group at time zero whose ad count is set to zero through
    * withAdCount.
    */
   public static final AdGroup PLACEHOLDER_AD_GROUP;
   /**
    * Assigned in the last static block as base-36 strings of 1 to 4, e.g. 3 gives "3".
    */
   public static final String FIELD_ADS_ID;
   public static final String FIELD_AD_GROUPS;
   public static final String FIELD_AD_RESUME_POSITION_US;
   public static final String FIELD_CONTENT_DURATION_US;
   public final long adResumePositionUs;
   /**
    * Includes removed groups: two stored groups plus one removed give 3, so indices run 0 to 2
    * while adGroups has length 2.
    */
   public final int adGroupCount;
   public final AdGroup[] adGroups;
   public final int removedAdGroupCount;
   public static final AdPlaybackState NONE;
   public final Object adsId;
   public final long contentDurationUs;

   static {
      // NONE has no stored and no removed groups, so its adGroupCount is 0.
      NONE = new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);
      PLACEHOLDER_AD_GROUP = new AdGroup(0L).withAdCount(0);
   }

   /**
    * Keeps the passed array itself rather than a copy, so it must not be changed afterwards;
    * adGroupCount is derived from it, not passed in.
    */
   public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
      this.adsId = adsId;
      this.adResumePositionUs = adResumePositionUs;
      this.contentDurationUs = contentDurationUs;
      this.adGroupCount = adGroups.length + removedAdGroupCount;
      this.adGroups = adGroups;
      this.removedAdGroupCount = removedAdGroupCount;
   }

   public final boolean isLastAdGroupPostroll() {
      // With no groups index is -1, and the check below returns false before any lookup.
      int index = this.adGroupCount - 1;
      return index >= 0 && this.isPostrollAdGroup(index);
   }

   public final boolean isPostrollAdGroup(int index) {
      // Any index other than the last returns false without a lookup; only the last group's
      // isLivePostroll decides.
      return index == this.adGroupCount - 1 && this.getAdGroup(index).isLivePostroll();
   }

   /**
    * Maps an overall index onto the stored array: with removedAdGroupCount 2, index 1 gives the
    * placeholder and index 3 reads adGroups[1]; an index at or past adGroupCount throws
    * ArrayIndexOutOfBoundsException.
    */
   public final AdGroup getAdGroup(int index) {
      int removed = this.removedAdGroupCount;
      if (index < removed) {
         return PLACEHOLDER_AD_GROUP;
      }
      return this.adGroups[index - removed];
   }

   public final AdPlaybackState withSkippedAd(int adGroupIndex) {
      int index = adGroupIndex - this.removedAdGroupCount;
      AdGroup[] adGroups = this.adGroups;
      // If the count is already 5 the same instance comes back, so a repeated call makes no copy.
      if (adGroups[index].count == 5) {
         return this;
      }
      // The copy leaves the receiver's array, which other instances may share, untouched; only the
      // copied slot is replaced.
      AdGroup[] copy = (AdGroup[]) androidx.media3.common.util.Util.nullSafeArrayCopy(adGroups, adGroups.length);
      copy[index] = adGroups[index].withAdCount(5);
      return new AdPlaybackState(this.adsId, copy, this.adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   /**
    * Compares every field, with adGroups compared element by element through AdGroup.equals.
    */
   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null && AdPlaybackState.class == other.getClass()) {
            AdPlaybackState that = (AdPlaybackState) other;
            if (Objects.equals(this.adsId, that.adsId) && this.adGroupCount == that.adGroupCount && this.adResumePositionUs == that.adResumePositionUs && this.contentDurationUs == that.contentDurationUs && this.removedAdGroupCount == that.removedAdGroupCount && Arrays.equals(this.adGroups, that.adGroups)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   /**
    * A group whose count is -1 becomes an empty group with count 0 and empty state, item and
    * duration arrays, keeping its time, ids, metas and placeholder; any other group keeps its ads,
    * but each ad in state 0 or 1 moves to state 2 and count becomes the states length.
    */
   public final AdPlaybackState withAdGroupSkipped(int adGroupIndex) {
      int index = adGroupIndex - this.removedAdGroupCount;
      AdGroup[] adGroups = this.adGroups;
      AdGroup[] copy = (AdGroup[]) androidx.media3.common.util.Util.nullSafeArrayCopy(adGroups, adGroups.length);
      AdGroup group = copy[index];
      int i = 0;
      AdGroup updated;
      if (group.count == -1) {
         updated = new AdGroup(group.timeUs, 0, group.originalCount, new int[0], new AdMediaItem[0], new long[0], group.resumeOffsetUs, group.serverSideInserted, group.ids, group.metas, group.placeholder);
      } else {
         int[] states = group.states;
         int length = states.length;
         int[] newStates = Arrays.copyOf(states, length);
         for (; i < length; i++) {
            int state = newStates[i];
            // States 0 and 1 become 2 and the rest stay, e.g. {0, 1, 3} becomes {2, 2, 3}.
            if (state == 1 || state == 0) {
               newStates[i] = 2;
            }
         }
         updated = new AdGroup(group.timeUs, length, group.originalCount, newStates, group.mediaItems, group.durationsUs, group.resumeOffsetUs, group.serverSideInserted, group.ids, group.metas, group.placeholder);
      }
      copy[index] = updated;
      return new AdPlaybackState(this.adsId, copy, this.adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   /**
    * Mixes the same fields as equals; the two long fields are cast to int, keeping only their low
    * 32 bits, which is allowed because equals still tells them apart.
    */
   @Override
   public final int hashCode() {
      int result = this.adGroupCount * 31;
      Object adsId = this.adsId;
      result = ((((result + (adsId == null ? 0 : adsId.hashCode())) * 31 + (int) this.adResumePositionUs) * 31 + (int) this.contentDurationUs) * 31 + this.removedAdGroupCount) * 31;
      return Arrays.hashCode(this.adGroups) + result;
   }

   /**
    * Prints each stored group with its time and each ad as a state letter plus duration; removed
    * groups and contentDurationUs do not appear.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AdPlaybackState(adsId=");
      builder.append(this.adsId);
      builder.append(", adResumePositionUs=");
      builder.append(this.adResumePositionUs);
      builder.append(", adGroups=[");
      int groupIndex = 0;

      while (true) {
         AdGroup[] adGroups = this.adGroups;
         if (groupIndex >= adGroups.length) {
            return builder.append("])").toString();
         }

         builder.append("adGroup(timeUs=");
         builder.append(adGroups[groupIndex].timeUs);
         builder.append(", ads=[");
         for (int adIndex = 0; adIndex < adGroups[groupIndex].states.length; adIndex++) {
            builder.append("ad(state=");
            int state = adGroups[groupIndex].states[adIndex];
            char stateChar;
            // Letters: 0 is '_', 1 'R', 2 'S', 3 'P', 4 '!', and any other value '?'.
            if (state != 0) {
               if (state != 1) {
                  if (state != 2) {
                     if (state != 3) {
                        if (state != 4) {
                           stateChar = '?';
                        } else {
                           stateChar = '!';
                        }
                     } else {
                        stateChar = 'P';
                     }
                  } else {
                     stateChar = 'S';
                  }
               } else {
                  stateChar = 'R';
               }
            } else {
               stateChar = '_';
            }
            builder.append(stateChar);
            builder.append(", durationUs=");
            // Reads durationsUs at the state's index, so it needs a duration for every state.
            builder.append(adGroups[groupIndex].durationsUs[adIndex]);
            builder.append(')');
            if (adIndex < adGroups[groupIndex].states.length - 1) {
               builder.append(", ");
            }
         }
         builder.append("])");
         if (groupIndex < adGroups.length - 1) {
            builder.append(", ");
         }
         groupIndex++;
      }
   }

   /**
    * Stores one ad's media item and marks that ad state 1, growing the group's arrays when
    * adIndexInAdGroup is past their end. For a group that is not server-side inserted the item
    * needs a local config whose URI is not Uri.EMPTY, otherwise checkArgument throws; server-side
    * groups skip that test.
    */
   public final AdPlaybackState withAdUri(int adGroupIndex, int adIndexInAdGroup, AdMediaItem mediaItem) {
      int index = adGroupIndex - this.removedAdGroupCount;
      AdGroup[] adGroups = this.adGroups;
      AdGroup[] copy = (AdGroup[]) androidx.media3.common.util.Util.nullSafeArrayCopy(adGroups, adGroups.length);
      boolean valid;
      if (!copy[index].serverSideInserted) {
         LocalConfig config = mediaItem.localConfig;
         valid = config != null && !config.uri.equals(Uri.EMPTY);
      } else {
         valid = true;
      }
      Assertions.checkArgument(valid);
      AdGroup group = copy[index];
      int[] states = group.states;
      int oldLength = states.length;
      // Example: with 2 states and adIndexInAdGroup 4, newLength is 5, slots 2 to 4 start in state
      // 0, and the item, duration, id and meta arrays are resized to 5; an index inside the group
      // keeps the length.
      int newLength = Math.max(adIndexInAdGroup + 1, oldLength);
      int[] newStates = Arrays.copyOf(states, newLength);
      Arrays.fill(newStates, oldLength, newLength, 0);
      long[] durations = group.durationsUs;
      long[] newDurations = durations.length != newStates.length ? AdGroup.copyDurationsUs(durations, newStates.length) : durations;
      AdMediaItem[] items = Arrays.copyOf(group.mediaItems, newStates.length);
      items[adIndexInAdGroup] = mediaItem;
      newStates[adIndexInAdGroup] = 1;
      String[] ids = group.ids;
      String[] newIds = ids.length != newStates.length ? Arrays.copyOf(ids, newStates.length) : ids;
      AdMeta[] metas = group.metas;
      // Unlike ids, metas never shrink: when metas is longer, the copy keeps its own length.
      AdMeta[] newMetas = metas.length != newStates.length ? Arrays.copyOf(metas, Math.max(newStates.length, metas.length)) : metas;
      // count is carried over unchanged; only the arrays grow.
      copy[index] = new AdGroup(group.timeUs, group.count, group.originalCount, newStates, items, newDurations, group.resumeOffsetUs, group.serverSideInserted, newIds, newMetas, group.placeholder);
      return new AdPlaybackState(this.adsId, copy, this.adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   /**
    * Returns ads in states 2, 3 or 4 to state 1 if they have a media item and to 0 if not, and
    * sets count to the states length; a group with count -1 is put back as it is, still into a
    * fresh array copy.
    */
   public final AdPlaybackState withAdLoadError(int adGroupIndex) {
      int index = adGroupIndex - this.removedAdGroupCount;
      AdGroup[] adGroups = this.adGroups;
      AdGroup[] copy = (AdGroup[]) androidx.media3.common.util.Util.nullSafeArrayCopy(adGroups, adGroups.length);
      AdGroup group = copy[index];
      if (group.count != -1) {
         int[] states = group.states;
         int length = states.length;
         int[] newStates = Arrays.copyOf(states, length);
         for (int i = 0; i < length; i++) {
            int state = newStates[i];
            if (state == 3 || state == 2 || state == 4) {
               newStates[i] = group.mediaItems[i] == null ? 0 : 1;
            }
         }
         group = new AdGroup(group.timeUs, length, group.originalCount, newStates, group.mediaItems, group.durationsUs, group.resumeOffsetUs, group.serverSideInserted, group.ids, group.metas, group.placeholder);
      }
      copy[index] = group;
      return new AdPlaybackState(this.adsId, copy, this.adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   public final AdPlaybackState withAdResumePositionUs(long adResumePositionUs) {
      // An unchanged position returns the same instance; otherwise the group array is shared with
      // the new state, since nothing in it is altered.
      if (this.adResumePositionUs == adResumePositionUs) {
         return this;
      }
      return new AdPlaybackState(this.adsId, this.adGroups, adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   /**
    * The new state is always 2; callers only choose which ad, through AdGroup.withAdState.
    */
   public final AdPlaybackState withAdState(int adGroupIndex, int adIndexInAdGroup) {
      int index = adGroupIndex - this.removedAdGroupCount;
      AdGroup[] adGroups = this.adGroups;
      AdGroup[] copy = (AdGroup[]) androidx.media3.common.util.Util.nullSafeArrayCopy(adGroups, adGroups.length);
      copy[index] = copy[index].withAdState(2, adIndexInAdGroup);
      return new AdPlaybackState(this.adsId, copy, this.adResumePositionUs, this.contentDurationUs, this.removedAdGroupCount);
   }

   static {
      // Reading this field makes sure Util is initialised before the keys below.
      String unused = Util.BUILD_INFO;
      FIELD_ADS_ID = Integer.toString(1, 36);
      FIELD_AD_RESUME_POSITION_US = Integer.toString(2, 36);
      FIELD_AD_GROUPS = Integer.toString(3, 36);
      FIELD_CONTENT_DURATION_US = Integer.toString(4, 36);
   }
}
