package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AdPlaybackStates {
   public static final Object LOCK = new Object();
   public static final SynchronizedLazy typeAFactory = new SynchronizedLazy(new DefaultValueProvider((byte) 2));
   public static final SynchronizedLazy typeBFactory = new SynchronizedLazy(new DefaultValueProvider((byte) 3));

   public static final String adPlaybackStateToString(AdPlaybackData state) {
      StringBuilder sb = new StringBuilder(CommonUtils2.wrapLong(state.adResumePositionUs, "AdPlaybackState(resumePosUs = ", ", "));
      int groupCount = state.adGroupCount;

      for (int i = 0; i < groupCount; i++) {
         int[] states = state.getAdGroup(i).states;
         AdMedia[] uris = state.getAdGroup(i).uris;
         ArrayList list = new ArrayList(states.length);
         int index = 0;

         for (int adState : states) {
            int next = index + 1;
            String str = adState != 0 ? adState != 1 ? adState != 2 ? adState != 3 ? adState != 4 ? "" : "" : "" : "" : "" : "";
            String uri = uris[index] == null ? "-" : "+";
            list.add(new StringBuilder(str).append("(").append(uri).append(")").toString());
            index = next;
         }

         sb.append(i + ":" + list);
         if (i < groupCount - 1) {
            sb.append(", ");
         }
      }

      return sb.append(")").toString();
   }

   public static final AdPlaybackData withAdGroupReset(AdPlaybackData state, int adGroupIndex) {
      AdGroup adGroup = state.getAdGroup(adGroupIndex);

      for (int i = 0; i < 5; ++i) {
         adGroup.uris[i] = null;
      }

      return state.withAdLoadError(adGroupIndex).withAdGroupSkipped(adGroupIndex).withAdResumePositionUs(0L);
   }

   public static final AdPlaybackData deepCopy(AdPlaybackData state) {
      int count = state.adGroupCount - state.removedAdGroupCount;
      AdGroup[] adGroups2 = new AdGroup[count];

      for (int index = 0; index < count; ++index) {
         AdGroup sourceAdGroup = state.adGroups[index];
         long timeUs = sourceAdGroup.timeUs;
         int adCount = sourceAdGroup.count;
         int originalCount = sourceAdGroup.originalCount;
         int[] states = sourceAdGroup.states;
         int[] statesCopy = Arrays.copyOf(states, states.length);
         AdMedia[] uris = sourceAdGroup.uris;
         AdMedia[] urisCopy = Arrays.copyOf(uris, uris.length);
         long[] durationsUs = sourceAdGroup.durationsUs;
         long[] durationsCopy = Arrays.copyOf(durationsUs, durationsUs.length);
         long contentResumeOffsetUs = sourceAdGroup.contentResumeOffsetUs;
         boolean isServerSideInserted = sourceAdGroup.isServerSideInserted;
         String[] ids = sourceAdGroup.ids;
         AdMetadata[] adMetadata = sourceAdGroup.adMetadata;
         boolean hasCustomTracks = sourceAdGroup.hasCustomTracks;
         adGroups2[index] = new AdGroup(timeUs, adCount, originalCount, statesCopy, urisCopy, durationsCopy, contentResumeOffsetUs, isServerSideInserted, ids, adMetadata, hasCustomTracks);
      }

      Object none = AdPlaybackData.NONE;
      long adResumePositionUs = state.adResumePositionUs;
      long contentDurationUs = state.contentDurationUs;
      int removedAdGroupCount = state.removedAdGroupCount;
      Object lock = LOCK;
      return new AdPlaybackData(lock, adGroups2, adResumePositionUs, contentDurationUs, removedAdGroupCount);
   }

   public static final AdPlaybackData withAdCountsCleared(AdPlaybackData state, int adGroupIndex, int adIndexInAdGroup) {
      AdGroup adGroup = state.getAdGroup(adGroupIndex);

      for (int i = 0; i < 5; ++i) {
         adGroup.uris[i] = null;
      }

      AdPlaybackData newState = state.withAdLoadError(adGroupIndex);

      for (int i = adIndexInAdGroup; i < 5; ++i) {
         newState = newState.withAdState(adGroupIndex, i);
      }

      return newState.withAdResumePositionUs(0L);
   }
}
