/*
 * Builds analytics event entries and sends tracking work to background coroutines.
 * createEventEntries turns a root event into a named EventData record and writes it into a lazily
 * created cache for each event pair, collecting the returned ids. launchBatch and trackEvent each
 * wrap their arguments in a coroutine block and start it on the tracker's own scope, so they
 * return before that work runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.media3.common.util.Assertions;
import kotlinx.coroutines.CoroutineStart;

public final class EventTracker {
   public final EventStorage storage;
   /**
    * Resolved again for each pair in createEventEntries; it is not read in the constructor, so the
    * cache is not created until the first entry is built.
    */
   public final kotlin.Lazy cacheProvider;
   public final kotlinx.coroutines.CoroutineScope scope;

   public EventTracker(EventStorage storage, kotlin.Lazy cacheProvider, kotlin.coroutines.CoroutineContext coroutineContext) {
      super();
      cacheProvider.getClass();
      coroutineContext.getClass();
      this.storage = storage;
      this.cacheProvider = cacheProvider;
      // Pairs a newly made job with the given context, so every coroutine this tracker starts
      // belongs to one shared scope.
      this.scope = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.newJob().plus(coroutineContext));
   }

   /**
    * Picks an event name from the runtime type of rootEvent, for example a ClickEvent yields
    * "click". Every pair shares the same EventData, and each resulting entry keeps that pair's
    * event and metadata together with the id the cache returned for that pair's key.
    */
   public final ArrayList createEventEntries(Collection events, AdEvent2 rootEvent, String key1, String label1, String label2, String type, String value, String meta1, String meta2, Integer itemIndex, int totalTimeMs) {
      String eventName;
      if (rootEvent instanceof RequestEvent) {
         eventName = "request";
      } else if (rootEvent instanceof LoadEvent) {
         eventName = "load";
      } else if (rootEvent instanceof ImpressionType) {
         eventName = "impression";
      } else if (rootEvent instanceof Ad50Sec1Provider) {
         eventName = "ad_50_1_sec";
      } else if (rootEvent instanceof ClickEvent) {
         eventName = "click";
      } else {
         // Any root event type not listed here reaches the no-match thrower, so callers must pass
         // one of the six handled kinds.
         if (!(rootEvent instanceof ErrorEvent)) {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
         }

         eventName = "error";
      }

      EventData eventData = new EventData(eventName, key1, label1, label2, type, value, meta1, meta2, itemIndex, totalTimeMs);
      Iterable pairs = (Iterable)events;
      // Sizes the list from the collection, with 10 given as the default.
      int capacity = CollectionUtils2.collectionSizeOrDefault(pairs, 10);
      ArrayList entries = new ArrayList(capacity);

      for(EventPair pair : (Iterable<EventPair>)pairs) {
         AdEvent2 event = pair.event;
         EventCache cache = (EventCache)this.cacheProvider.getValue();
         String key = pair.key;
         cache.getClass();
         // The id placed in each entry is whatever the store's update returns for this key, with
         // the cache and shared event data handed to the update function.
         String entryId = cache.store.update(key, new SwitchingFunction(cache, eventData));
         EventMetadata2 metadata = pair.metadata;
         entries.add(new EventEntry(event, entryId, metadata));
      }

      return entries;
   }

   public final void launchBatch(int timeMs, String value1, String label, String match, String action, String key, String logTag, Integer desc, HashMap window, ChannelIndex requestId) {
      // The request id is passed first, ahead of the tracker and the strings, and the last
      // argument is left null.
      BannerAnalyticsCoroutine block = new BannerAnalyticsCoroutine(requestId, this, value1, match, label, action, key, logTag, desc, window, timeMs, null);
      CoroutineLauncher.launch(this.scope, (kotlin.coroutines.CoroutineContext)null, (CoroutineStart)null, block, 3);
   }

   public final void trackEvent(AdEvent2 event, String key1, String label1, String label2, String type, String value, String meta1, Integer meta2, HashMap itemIndex, ChannelIndex totalTimeMs) {
      // Throws if totalTimeMs is null, before anything is launched.
      totalTimeMs.getClass();
      BannerAnalyticsSubmitter block = new BannerAnalyticsSubmitter(totalTimeMs, event, this, key1, label2, label1, type, value, meta1, meta2, itemIndex, null);
      CoroutineLauncher.launch(this.scope, (kotlin.coroutines.CoroutineContext)null, (CoroutineStart)null, block, 3);
   }
}
