/*
 * Reuses the target, level and extra fields for unrelated roles chosen by the constructor. Each
 * method casts those fields to the types its role needs, so a method works only on an instance
 * built for that role. The roles include a log tag with a bracketed prefix, a list of contiguous
 * ranges, an ad-state editor that publishes each new state, HTTP callbacks that resume a pending
 * continuation, a media-session item callback, a brotli table filler and a transport-stream seek
 * helper.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class TagLogger implements HttpCallback, FutureResultCallback, TimestampSearcher {
   public Object target;
   public int level;
   public Object extra;

   /**
    * Appends a span that starts at the running total in level, then grows level by size. Sizes 3
    * then 5 give spans starting at 0 and 3 and a level of 8. A negative size goes to failArgument,
    * and a zero size adds nothing.
    */
   public void addSegment(int size, SegmentContent content) {
      if (size < 0) {
         Preconditions2.failArgument("size should be >=0");
      }

      if (size != 0) {
         RangeSpan span = new RangeSpan(this.level, size, content);
         this.level += size;
         ((ObjectArrayList2)this.target).add(span);
      }
   }

   public void publishAdState(AdState state) {
      ((StateConsumer)this.target).invoke(state);
   }

   public void logDebug(String format, Object... args) {
      String message;
      // Formatting runs only when arguments are given, so a format holding % with no arguments is
      // used as is. Locale.US keeps the output independent of the device locale.
      if (args.length > 0) {
         message = String.format(Locale.US, format, args);
      } else {
         message = format;
      }

      ((String)this.extra).concat(message);
   }

   /**
    * Finds the span covering index and fails for indices outside 0 to level - 1. With spans at 0
    * (size 3) and 3 (size 5), spanAt(4) tries the cached span first; on a miss it binary-searches
    * and caches the hit.
    */
   public RangeSpan spanAt(int index) {
      if (index < 0 || index >= this.level) {
         Preconditions2.failIndex(StringBuildersKt.newBuilderWithIntAndStrings(index, "Index ", ", size ").append(this.level).toString());
      }

      // The last looked-up span is cached in extra.
      RangeSpan cached = (RangeSpan)this.extra;
      if (cached != null) {
         int start = cached.startIndex;
         if (index < cached.size + start && start <= index) {
            return cached;
         }
      }

      ObjectArrayList2 spans = (ObjectArrayList2)this.target;
      int position = UiHelpers.binarySearchIndex(index, spans);
      RangeSpan span = (RangeSpan)spans.elements[position];
      this.extra = span;
      return span;
   }

   public List spanList() {
      return (ArrayList)this.target;
   }

   public int getLevel() {
      return this.level;
   }

   /**
    * Builds a media entry for uriString with empty clipping, DRM and live settings. It records the
    * entry as ad adIndex of group level in the current ad state, with resume offset 0, then stores
    * and publishes that state.
    */
   public void insertAdBreak(int adIndex, String uriString) {
      ClippingBuilder clipping = new ClippingBuilder();
      DrmBuilder drm = new DrmBuilder();
      List emptyList = Collections.EMPTY_LIST;
      SequenceView emptySequence = ImmutableSequence.EMPTY;
      ExtrasMap extras = ExtrasMap.EMPTY;
      LiveSettingsBuilder live = new LiveSettingsBuilder();
      RequestDetails requestDetails = RequestDetails.EMPTY;
      Uri uri = Uri.parse(uriString);
      // A DRM license URI is allowed only together with a scheme UUID, and DRM settings are
      // attached only when a UUID is set.
      StateChecks.checkState((Uri)drm.licenseUri == null || (UUID)drm.schemeUuid != null);
      LocalItemConfig localConfig = uri != null
            ? new LocalItemConfig(uri, null, (UUID)drm.schemeUuid != null ? new DrmSettings(drm) : null, null, emptyList, null, extras, -9223372036854775807L)
            : null;
      MediaEntry entry = new MediaEntry("", new ClippingSettings(clipping), localConfig, new LiveSettings(live), MediaInfo.EMPTY, requestDetails);
      AdState state = ((AdState)this.extra).withAdItem(this.level, adIndex, entry).withResumeOffset(0L);
      this.extra = state;
      this.publishAdState(state);
      LogConfig logConfig = LogRegistry.CONFIG;
      AppLogger logger = LogRegistry.getLogger();
      Object tools = AdStateTools.INSTANCE;
      "insertAdBreakNow: ".concat(AdStateTools.describe((AdState)this.extra));
      logger.getClass();
   }

   public void killAdGroup() {
      Object tools = AdStateTools.INSTANCE;
      AdState state = AdStateTools.removeAdGroup((AdState)this.extra, this.level);
      this.extra = state;
      this.publishAdState(state);
      LogConfig logConfig = LogRegistry.CONFIG;
      AppLogger logger = LogRegistry.getLogger();
      "killAdGroupNow: ".concat(AdStateTools.describe((AdState)this.extra));
      logger.getClass();
   }

   public void skipAdBreak(int adIndex) {
      Object tools = AdStateTools.INSTANCE;
      AdState current = (AdState)this.extra;
      int group = this.level;
      current.getClass();
      int adStatus = current.getAdGroup(group).states[adIndex];
      // Only ads with status 0 or 1 are marked skipped. The resume offset is still reset to 0 and
      // the state republished either way.
      AdState state = (adStatus == 0 || adStatus == 1 ? current.withSkippedAd(group, adIndex) : current).withResumeOffset(0L);
      this.extra = state;
      this.publishAdState(state);
      LogConfig logConfig = LogRegistry.CONFIG;
      AppLogger logger = LogRegistry.getLogger();
      "skipAdBreakNow: ".concat(AdStateTools.describe((AdState)this.extra));
      logger.getClass();
   }

   @Override
   public void onFailure(Throwable error) {
   }

   /**
    * Wraps the loaded items in a MediaItemsTask for index level and posts it, inside a
    * SessionTaskRunner, through postOrRun on the handler held by the extra's session.
    */
   @Override
   public void onSuccess(Object result) {
      List items = (List)result;
      androidx.media3.session.c session = ((androidx.media3.session.d)this.extra).g;
      Handler handler = session.l;
      SessionControllerRef controller = (SessionControllerRef)this.target;
      int index = this.level;
      MediaItemsTask task = new MediaItemsTask((byte)1, index, this, items, controller);
      PlatformUtils.postOrRun(handler, new SessionTaskRunner(session, controller, task));
   }

   @Override
   public void onCallFailed(HttpCall call, IOException error) {
      PendingContinuation continuation = (PendingContinuation)this.target;
      // A continuation that is no longer incomplete has already finished, so a late failure is
      // dropped instead of resuming it twice.
      if (continuation.getState() instanceof IncompleteState) {
         Object outcome;
         // An enabled policy wraps the error with its payload as MaybeReached; otherwise the error
         // becomes a plain CallFailure.
         if (((ErrorPolicy)this.extra).enabled) {
            outcome = new MaybeReached(error, ((ErrorPolicy)this.extra).payload);
         } else {
            outcome = new CallFailure(error);
         }

         continuation.resumeWith(outcome);
      }

   }

   public TagLogger(String tag, String... prefixes) {
      String prefix;
      int count = prefixes.length;
      // No prefixes give an empty prefix; otherwise the parts are joined as [a,b] plus a space.
      // The comma test checks builder length above 1, so an empty first part adds no comma before
      // the second.
      if (count == 0) {
         prefix = "";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append('[');

         for (int i = 0; i < count; ++i) {
            String part = prefixes[i];
            if (builder.length() > 1) {
               builder.append(",");
            }

            builder.append(part);
         }

         builder.append("] ");
         prefix = builder.toString();
      }

      this.extra = prefix;
      this.target = tag;
      // A tag longer than 23 characters is rejected with IllegalArgumentException before any Log
      // call.
      if (tag.length() <= 23) {
         // Lowest priority at which the tag is loggable, 8 if none is.
         int priority;
         for (priority = 2; priority <= 7 && !Log.isLoggable((String)this.target, priority); ++priority) {
         }

         this.level = priority;
      } else {
         throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23));
      }
   }

   public TagLogger(PendingContinuation continuation, int index, ErrorPolicy policy) {
      this.target = continuation;
      this.level = index;
      this.extra = policy;
   }

   public TagLogger(ArrayList changes, int index, MotionEvent event) {
      this.target = changes;
      this.level = index;
      this.extra = event;
      if (changes.isEmpty()) {
         MultiAdapter.throwIllegalArgumentMessage("changes cannot be empty");
         throw null;
      }
   }

   public TagLogger(int pid, PtsAdjuster adjuster) {
      this.level = pid;
      this.target = adjuster;
      this.extra = new Mp4BoxReader();
   }

   public TagLogger() {
      this.target = new ObjectArrayList2(new RangeSpan[16]);
   }

   public TagLogger(int unused) {
   }

   /**
    * Gives each table a start offset in the shared target array, i * 1080, recorded in extra
    * before the reader fills that table: offsets 0, 1080 and 2160 for three tables.
    */
   public static final void fillBlocks(TagLogger group, org.brotli.dec.a reader) {
      int count = ((int[])group.extra).length;
      int offset = 0;

      // Each table takes 1080 entries of the shared array.
      for (int i = 0; i < count; ++i) {
         ((int[])group.extra)[i] = offset;
         org.brotli.dec.c.e(group.level, (int[])group.target, offset, reader);
         offset += 1080;
      }

   }

   /**
    * Scans at most 112800 bytes (600 packets of 188) for pid timestamps and returns the packet
    * offset to resume from. It returns status -1 with the first timestamp when even that exceeds
    * targetTime, -2 with the last timestamp when none exceeds it, and UNSET when it finds no
    * timestamp.
    */
   @Override
   public RetryState findSeekPosition(SeekInput input, long targetTime) throws IOException {
      long position = input.getPosition();
      int bytesToSearch = (int)Math.min(112800L, input.getLength() - position);
      Mp4BoxReader buffer = (Mp4BoxReader)this.extra;
      buffer.resetTo(bytesToSearch);
      input.peekFully(buffer.data, 0, bytesToSearch);
      int limit = buffer.limit;
      long lastPacketEnd = -1L;
      long lastPcrPosition = -1L;
      long lastPcrTime = -9223372036854775807L;

      // Packets are 188 bytes long and start with the sync byte 71 (0x47).
      while (buffer.bytesLeft() >= 188) {
         byte[] data = buffer.data;
         int start;
         // Skipping to the next sync byte realigns unaligned data; a packet running past limit
         // ends the scan.
         for (start = buffer.position; start < limit && data[start] != 71; ++start) {
         }

         int end = start + 188;
         if (end > limit) {
            break;
         }

         long pcr = ResourceUtils.readPcrTimestamp(buffer, start, this.level);
         if (pcr != -9223372036854775807L) {
            long time = ((PtsAdjuster)this.target).adjustTimestamp(pcr);
            if (time > targetTime) {
               if (lastPcrTime == -9223372036854775807L) {
                  return new RetryState(-1, time, position);
               }

               // The target falls between the previous timestamp and this one, so the scan resumes
               // at the previous timestamp's packet.
               return new RetryState(0, -9223372036854775807L, position + lastPcrPosition);
            }

            lastPcrTime = time;
            // Example: for target 500000, with timestamps 100000 at offset 0 and 450000 at offset
            // 188, the second timestamp gives 550000 > 500000, so the result is position + 188.
            if (100000L + lastPcrTime > targetTime) {
               return new RetryState(0, -9223372036854775807L, position + (long)start);
            }

            lastPcrPosition = start;
         }

         buffer.setPosition(end);
         lastPacketEnd = end;
      }

      if (lastPcrTime != -9223372036854775807L) {
         return new RetryState(-2, lastPcrTime, position + lastPacketEnd);
      }

      return RetryState.UNSET;
   }

   @Override
   public void onCallResponse(HttpCall call, HttpResponse response) {
      PendingContinuation continuation = (PendingContinuation)this.target;
      if (continuation.getState() instanceof IncompleteState) {
         continuation.resumeWith(new IndexedHttpResponse(response, this.level));
      } else {
         // The finished continuation will not read the response, so it is closed here to release
         // it.
         response.close();
      }

   }

   /**
    * Swaps the seek buffer's contents for an empty array once searching ends, which drops the
    * reference to the scanned bytes.
    */
   @Override
   public void onSearchFinished() {
      byte[] empty = PlatformUtils.EMPTY_BYTES;
      ((Mp4BoxReader)this.extra).wrap(empty.length, empty);
   }
}
