/*
 * Holds two untyped slots, primary and secondary, behind many unrelated interfaces, and each
 * constructor fills them with the objects one group of methods expects: media session publishing,
 * audio offload probing, child-view range search, annotation mapping, one-entry image source
 * caching, settings loading, rate-limited telemetry, HTTP callback forwarding, table parsing and
 * segmented bar drawing. Every method casts the slots to the types its own constructor stored, so
 * a method called on an instance built for another role fails with ClassCastException. Several
 * methods overwrite secondary as a cache or last-value store, so an instance keeps state between
 * calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

import androidx.media3.common.Format;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.media3.session.legacy.PlaybackStateCompat;

import coil3.compose.AsyncImagePainter;
import coil3.compose.AsyncImagePainter;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;
import androidx.media3.exoplayer.audio.AudioOffloadSupport;
import coil3.compose.ImagePainter;

public final class ComponentHolder implements CancelableResolver, ConstantResolver, ListResolver, ImageSourceFactory, RequestMapper, SettingsLoader, MapResolver, InputReader, ByteSource, EventListener6 {
    /**
     * First slot; its type depends on the constructor used, for example a ChildViewHelper, a
     * SessionHolder, a RectF, an ImageSourceFactory or an ExtensionLookup.
     */
    public Object primary;
    /**
     * Second slot; besides fixed collaborators it holds mutable state: the cached variable-rate
     * flag, the last telemetry send time, the one-entry image cache, or the current StringMap that
     * verifyAndStore replaces.
     */
    public Object secondary;

    public static final Object lock = new Object();
    public static volatile ComponentHolder sharedInstance;

    /**
     * Picks a slot layout by kind: 15 stores a MutableStateFlow with its read-only StateFlow view,
     * 18 stores the RectF and eight-element radii array reused by drawRoundedSegments, 23 stores
     * two synchronized weak-keyed maps of the shape read by failPendingResults, and any other
     * value stores an empty HashMap with StringMap.EMPTY for verifyAndStore.
     */
    public ComponentHolder(byte kind) {
        switch (kind) {
            case 15:
                kotlinx.coroutines.flow.MutableStateFlow MutableStateFlow = StateFlowKt.MutableStateFlow(null);
                this.primary = MutableStateFlow;
                this.secondary = ResultKt.toStateFlow(MutableStateFlow);
                break;
            case 18:
                this.primary = new RectF();
                this.secondary = new float[8];
                break;
            case 23:
                // Weak keys let an entry disappear once its key is no longer referenced elsewhere;
                // because the maps are synchronizedMap wrappers, failPendingResults locks each map
                // itself while copying it.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;
            default:
                this.primary = new HashMap();
                this.secondary = StringMap.EMPTY;
                break;
        }
    }

    /**
     * Returns a new StringMap with only the entries whose keys appear in list; the input's map is
     * copied first, so the input is left unchanged. Example: values {a=1, b=2} with list [a, c]
     * gives {a=1}, since c has no entry to keep. A null stringMap fails at getClass() with
     * NullPointerException.
     */
    public static StringMap retainKeys(StringMap stringMap, List list) {
        stringMap.getClass();
        Map map = stringMap.values;
        HashMap hashMap = new HashMap(map);
        HashSet hashSet = new HashSet(list);
        // Iterating the original key set while removing from the copy avoids a
        // ConcurrentModificationException.
        for (String str : (Set<String>) map.keySet()) {
            if (!hashSet.contains(str)) {
                hashMap.remove(str);
            }
        }
        return new StringMap(hashMap);
    }

    /**
     * Walks children from fromIndex toward toIndex, excluding toIndex, and tests each child's
     * start and end against the parent's bounds. A child matching preferredFlags is returned at
     * once; otherwise each child matching acceptableFlags overwrites the previous one, so the
     * result is the last acceptable child visited, or null. Example: fromIndex 3 and toIndex -1
     * visit 3, 2, 1 and 0. A zero flag set turns that test off, and equal indices return null
     * without looking at any child.
     */
    public View findChildViewInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        View view;
        SizeConstraints sizeConstraints = (SizeConstraints) this.secondary;
        ChildViewHelper childViewHelper = (ChildViewHelper) this.primary;
        int parentStart = childViewHelper.getParentStart();
        int parentEnd = childViewHelper.getParentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        while (fromIndex != toIndex) {
            switch (childViewHelper.kind) {
                case 0:
                    view = childViewHelper.layoutManager.getChildAt(fromIndex);
                    break;
                default:
                    view = childViewHelper.layoutManager.getChildAt(fromIndex);
                    break;
            }
            int childStart = childViewHelper.getChildStart(view);
            int childEnd = childViewHelper.getChildEnd(view);
            // The SizeConstraints object is scratch state shared with isFullyVisible, so all four
            // bounds are rewritten for every child before matches() reads them.
            sizeConstraints.min = parentStart;
            sizeConstraints.max = parentEnd;
            sizeConstraints.valueA = childStart;
            sizeConstraints.valueB = childEnd;
            if (preferredFlags != 0) {
                // The mask is set before each matches() call because one object switches between
                // the preferred and the acceptable flag sets for the same child.
                sizeConstraints.mask = preferredFlags;
                if (sizeConstraints.matches()) {
                    return view;
                }
            }
            if (acceptableFlags != 0) {
                sizeConstraints.mask = acceptableFlags;
                if (sizeConstraints.matches()) {
                    acceptableMatch = view;
                }
            }
            fromIndex += step;
        }
        return acceptableMatch;
    }

    /**
     * Forwards only when a session binder is set and still alive; a RemoteException during the
     * call is logged rather than thrown, so the flush is best effort.
     */
    public void flushCommandQueue() {
        Connection connection = (Connection) this.secondary;
        IInterface session = connection.session;
        if (session != null && session.asBinder().isBinderAlive()) {
            try {
                connection.session.flushCommandQueue(connection.controller);
            } catch (RemoteException e) {
                AttributeUtils.logError("Error in sending flushCommandQueue", e);
            }
        }
    }

    /**
     * Reports whether an audio format can use the platform offload path, choosing the query by SDK
     * level: 33 and above read direct-playback flags, 29 and 30 use the yes-or-no offload check,
     * and 31 and 32 read the offload support level. Below 29, with no sample rate (-1), an unknown
     * encoding, an encoding needing a newer SDK, no channel mask, or a format the builder rejects,
     * the answer is NONE.
     */
    public AudioOffloadSupport resolveOffloadCapability(Format format, OffloadContext offloadContext) {
        OffloadBuilder offloadBuilder;
        format.getClass();
        int sampleRate = format.sampleRate;
        offloadContext.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 29 || sampleRate == -1) {
            return AudioOffloadSupport.NONE;
        }
        // Variable-rate support comes from a single AudioManager parameter query; its result, or
        // FALSE when no context was stored, is cached in secondary so later calls skip the query.
        Boolean cachedVariableRate = (Boolean) this.secondary;
        Context context = (Context) this.primary;
        boolean variableRateSupported;
        if (cachedVariableRate != null) {
            variableRateSupported = cachedVariableRate;
        } else {
            Boolean queriedVariableRate;
            if (context != null) {
                String parameters = AudioManagerCompat.getAudioManager(context).getParameters("offloadVariableRateSupported");
                // Only the exact reply "offloadVariableRateSupported=1" counts as support; a null
                // or any other reply is false.
                queriedVariableRate = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                this.secondary = queriedVariableRate;
            } else {
                queriedVariableRate = Boolean.FALSE;
                this.secondary = queriedVariableRate;
            }
            variableRateSupported = queriedVariableRate;
        }
        String mimeType = format.sampleMimeType;
        // A format without sampleMimeType fails here with NullPointerException.
        mimeType.getClass();
        int encoding = AudioFormats.getEncoding(mimeType, format.codecs);
        if (encoding != 0 && sdkInt >= Util.getMinApi(encoding)) {
            int channelMask = Util.getChannelMask(format.channelCount);
            if (channelMask == 0) {
                return AudioOffloadSupport.NONE;
            }
            AudioFormat audioFormat;
            try {
                // The platform builder throws IllegalArgumentException for combinations it cannot
                // represent; that is turned into NONE instead of propagating.
                audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
            } catch (IllegalArgumentException e) {
                return AudioOffloadSupport.NONE;
            }
            if (sdkInt >= 33) {
                int directPlaybackSupport = AudioManager.getDirectPlaybackSupport(audioFormat, offloadContext.getAudioAttributes());
                // Bit 1 marks offload support and gapless needs both bits of 3, so a result of 1
                // gives supported without gapless and 3 gives both.
                if ((directPlaybackSupport & 1) == 0) {
                    return AudioOffloadSupport.NONE;
                }
                boolean gaplessSupported = (directPlaybackSupport & 3) == 3;
                offloadBuilder = new OffloadBuilder();
                offloadBuilder.supported = true;
                offloadBuilder.gaplessSupported = gaplessSupported;
                offloadBuilder.variableRateSupported = variableRateSupported;
            } else if (sdkInt < 31) {
                // Before SDK 31 the platform only answers yes or no, so gapless stays at the
                // builder's default.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, offloadContext.getAudioAttributes())) {
                    return AudioOffloadSupport.NONE;
                }
                offloadBuilder = new OffloadBuilder();
                offloadBuilder.supported = true;
                offloadBuilder.variableRateSupported = variableRateSupported;
            } else {
                int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, offloadContext.getAudioAttributes());
                // A support level of 0 means the device cannot offload this format.
                if (playbackOffloadSupport == 0) {
                    return AudioOffloadSupport.NONE;
                }
                offloadBuilder = new OffloadBuilder();
                boolean gaplessSupported = sdkInt > 32 && playbackOffloadSupport == 2;
                offloadBuilder.supported = true;
                offloadBuilder.gaplessSupported = gaplessSupported;
                offloadBuilder.variableRateSupported = variableRateSupported;
            }
            return offloadBuilder.build();
        }
        return AudioOffloadSupport.NONE;
    }

    /**
     * Takes an entry from the holder when one is available and otherwise asks the fallback to
     * create a fresh value, so null comes back only if create() returns null.
     */
    public Object fetchValueOrDefault() {
        Object pollEntry = ((MultiStateHolder) this.primary).pollEntry();
        return pollEntry == null ? ((ValueFallback) this.secondary).create() : pollEntry;
    }

    /**
     * Tests one view against the parent bounds with a fixed flag mask, reusing the same
     * SizeConstraints scratch object as findChildViewInRange, so the two must not run at the same
     * time on one instance.
     */
    public boolean isFullyVisible(View view) {
        SizeConstraints sizeConstraints = (SizeConstraints) this.secondary;
        ChildViewHelper childViewHelper = (ChildViewHelper) this.primary;
        int parentStart = childViewHelper.getParentStart();
        int parentEnd = childViewHelper.getParentEnd();
        int childStart = childViewHelper.getChildStart(view);
        int childEnd = childViewHelper.getChildEnd(view);
        sizeConstraints.min = parentStart;
        sizeConstraints.max = parentEnd;
        sizeConstraints.valueA = childStart;
        sizeConstraints.valueB = childEnd;
        sizeConstraints.mask = 24579;
        return sizeConstraints.matches();
    }

    /**
     * Converts annotation messages into resolved items through the AnalyticsTransport in
     * secondary. The fallback list is read only when list is empty, and a null fallback then
     * yields no items; a non-empty list wins even if the fallback has entries. Example: list []
     * with fallback [x, y] maps x and y, while list [z] with fallback [x] maps only z. The value
     * 10 is passed as the default size hint.
     */
    public ArrayList mapItems(List list, List fallback, ResourceLookup2 resourceLookup2) {
        Collection collection = list;
        Iterable iterable = (Iterable) (collection.isEmpty() ? fallback == null ? EmptyList.INSTANCE : fallback : collection);
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeHint(iterable, 10));
        for (AnnotationMessage annotationMessage : (Iterable<AnnotationMessage>) iterable) {
            // These getClass() calls are null checks: a null element or lookup fails with
            // NullPointerException before any resolution.
            annotationMessage.getClass();
            resourceLookup2.getClass();
            arrayList.add(((AnalyticsTransport) this.secondary).resolveItem(annotationMessage, resourceLookup2));
        }
        return arrayList;
    }

    /**
     * Routes a named event bundle: a missing "name" string drops the event, while a missing
     * "params" bundle is replaced with an empty one. The int argument is not read.
     */
    public void dispatchNamedEvent(int i, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        // The "_o" entry picks the sink: "clx" goes to the receiver holder in primary and any
        // other value, including none, to the event holder in secondary; a null sink drops the
        // event.
        EventSink eventSink = "clx".equals(params.getString("_o")) ? (ReceiverHolder) this.primary : (EventHolder) this.secondary;
        if (eventSink != null) {
            eventSink.onEvent(params, string);
        }
    }

    /**
     * Accepts stringMap only if, for every key list registered in primary, the new and current
     * maps agree once restricted to those keys; a mismatch throws before secondary is replaced.
     * Example: a registered list [a] with current {a=1, b=2} accepts new {a=1, b=9} but not {a=2}.
     */
    public void verifyAndStore(StringMap stringMap) {
        // Iterating a copy keeps registrations added during the check from disturbing the
        // iterator.
        Iterator it = new HashMap((HashMap) this.primary).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            CommonUtils2.checkKey(entry.getKey());
            List list = (List) entry.getValue();
            if (!retainKeys(stringMap, list).equals(retainKeys((StringMap) this.secondary, list))) {
                throw null;
            }
        }
        this.secondary = stringMap;
    }

    /**
     * Wires a callback holder to the session, taking the session lock before the holder's lock;
     * other code taking both should keep this order to avoid deadlock. The holder gets only a weak
     * reference, so it does not keep the session reachable, and the previous handler's queued
     * messages are cleared before a new CodecHandler on the given handler's looper replaces it.
     * handler must be non-null because its looper is read.
     */
    public void attachCallback(CallbackHolder callbackHolder, Handler handler) {
        SessionHolder sessionHolder = (SessionHolder) this.primary;
        synchronized (sessionHolder.lock) {
            sessionHolder.callbackHolder = callbackHolder;
            sessionHolder.mediaSession.setCallback(callbackHolder.callback, handler);
            synchronized (callbackHolder.lock) {
                callbackHolder.sessionRef = new WeakReference(sessionHolder);
                Handler existingHandler = callbackHolder.handler;
                if (existingHandler != null) {
                    existingHandler.removeCallbacksAndMessages(null);
                }
                callbackHolder.handler = new CodecHandler(callbackHolder, handler.getLooper(), (byte) 1);
            }
        }
    }

    /**
     * Stores the compat metadata, then gives the platform MediaSession a MediaMetadata; when the
     * compat object carries no prebuilt one, it is assembled from the bundle and written back, so
     * publishing the same instance again skips the rebuild.
     */
    public void publishMetadata(MediaMetadataCompat mediaMetadataCompat) {
        SessionHolder sessionHolder = (SessionHolder) this.primary;
        sessionHolder.metadata = mediaMetadataCompat;
        MediaSession mediaSession = sessionHolder.mediaSession;
        Bundle bundle = mediaMetadataCompat.a;
        MediaMetadata mediaMetadata = mediaMetadataCompat.b;
        if (mediaMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            for (String str : bundle.keySet()) {
                Integer num = (Integer) MediaMetadataCompat.d.get(str);
                if (num == null) {
                    num = -1;
                }
                // The lookup table assigns each known key a value kind, 0 long, 1 text, 2 bitmap,
                // 3 rating; keys missing from the table get -1 and fall to the default branch.
                switch (num.intValue()) {
                    case 0:
                        builder.putLong(str, bundle.getLong(str));
                        break;
                    case 1:
                        builder.putText(str, bundle.getCharSequence(str));
                        break;
                    case 2:
                        builder.putBitmap(str, (Bitmap) bundle.getParcelable(str));
                        break;
                    case 3:
                        builder.putRating(str, (Rating) bundle.getParcelable(str));
                        break;
                    default:
                        // Unlisted keys are kept only when the value is null or text, stored as
                        // text, or a Long; any other value type is dropped.
                        Object obj = bundle.get(str);
                        if (obj == null || (obj instanceof CharSequence)) {
                            builder.putText(str, (CharSequence) obj);
                        } else if (obj instanceof Long) {
                            builder.putLong(str, (Long) obj);
                        }
                        break;
                }
            }
            mediaMetadata = builder.build();
            mediaMetadataCompat.b = mediaMetadata;
        }
        mediaSession.setMetadata(mediaMetadata);
    }

    /**
     * Records the state, notifies every registered remote controller callback, then sets the state
     * on the platform session.
     */
    public void publishPlaybackState(PlaybackStateCompat playbackStateCompat) {
        SessionHolder sessionHolder = (SessionHolder) this.primary;
        sessionHolder.playbackState = playbackStateCompat;
        synchronized (sessionHolder.lock) {
            RemoteCallbackList callbacks = sessionHolder.callbacks;
            // The broadcast runs from the last index down, and a callback throwing RemoteException
            // or SecurityException is logged while the rest are still notified. finishBroadcast
            // must follow beginBroadcast before the list can be broadcast again, and the loop runs
            // under the session lock.
            for (int index = callbacks.beginBroadcast() - 1; index >= 0; index--) {
                try {
                    ((ControllerCallback) callbacks.getBroadcastItem(index)).onPlaybackStateChanged(playbackStateCompat);
                } catch (RemoteException | SecurityException e) {
                    AttributeUtils.logWarning("Dead object in setPlaybackState.", e);
                }
            }
            callbacks.finishBroadcast();
        }
        MediaSession mediaSession = sessionHolder.mediaSession;
        PlaybackState playbackState = playbackStateCompat.l;
        // The platform PlaybackState is built once from the compat fields and stored back on the
        // compat object, so repeated publishes of the same instance reuse it; custom actions that
        // convert to null are left out.
        if (playbackState == null) {
            PlaybackState.Builder builder = new PlaybackState.Builder();
            builder.setState(playbackStateCompat.a, playbackStateCompat.b, playbackStateCompat.d, playbackStateCompat.h);
            builder.setBufferedPosition(playbackStateCompat.c);
            builder.setActions(playbackStateCompat.e);
            builder.setErrorMessage(playbackStateCompat.g);
            for (PlaybackStateCompat.CustomAction customAction : (List<PlaybackStateCompat.CustomAction>) playbackStateCompat.i) {
                PlaybackState.CustomAction platformAction = customAction.b();
                if (platformAction != null) {
                    builder.addCustomAction(platformAction);
                }
            }
            builder.setActiveQueueItemId(playbackStateCompat.j);
            builder.setExtras(playbackStateCompat.k);
            playbackState = builder.build();
            playbackStateCompat.l = playbackState;
        }
        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * Checks queue ids for duplicates, but a duplicate is only logged with an
     * IllegalArgumentException attached, never thrown, and the queue is still published. Example:
     * ids 4, 7, 4 log once, for the second 4.
     */
    public void publishQueue(ArrayList arrayList) {
        if (arrayList != null) {
            HashSet hashSet = new HashSet();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                long id = ((MediaSessionCompat.QueueItem) it.next()).getQueueId();
                if (hashSet.contains(id)) {
                    AttributeUtils.logWarning("Found duplicate queue id: " + id, new IllegalArgumentException("id of each queue item should be unique"));
                }
                hashSet.add(id);
            }
        }
        SessionHolder sessionHolder = (SessionHolder) this.primary;
        MediaSession mediaSession = sessionHolder.mediaSession;
        sessionHolder.queue = arrayList;
        // A null list clears both the stored queue and the platform session's queue.
        if (arrayList == null) {
            mediaSession.setQueue(null);
            return;
        }
        ArrayList<MediaSession.QueueItem> platformItems = new ArrayList<>(arrayList.size());
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            MediaSessionCompat.QueueItem mediaSessionCompat$QueueItem = (MediaSessionCompat.QueueItem) it2.next();
            // Each compat item builds its platform QueueItem once and keeps it, so republishing
            // the same items converts nothing again.
            MediaSession.QueueItem queueItem = mediaSessionCompat$QueueItem.c;
            if (queueItem == null) {
                MediaDescription mediaDescription = mediaSessionCompat$QueueItem.a.b();
                queueItem = mediaSessionCompat$QueueItem.c = new MediaSession.QueueItem(mediaDescription, mediaSessionCompat$QueueItem.b);
            }
            platformItems.add(queueItem);
        }
        mediaSession.setQueue(platformItems);
    }

    /**
     * Fails outstanding work with status: entries whose Boolean value is true, or every entry when
     * failAll is set, are completed, pending results being given the status and tasks an
     * ApiException built from it. Each map is copied while locked on itself, so the completions
     * run after the locks are released and can modify the maps without holding them.
     */
    public void failPendingResults(boolean failAll, Status status) {
        HashMap pendingResults;
        HashMap pendingTasks;
        Map map = (Map) this.primary;
        synchronized (map) {
            pendingResults = new HashMap((Map) this.primary);
        }
        Map map2 = (Map) this.secondary;
        synchronized (map2) {
            pendingTasks = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).d(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) pendingTasks.entrySet()) {
            if (failAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionHolder) entry2.getKey()).setException(new ApiException(status));
            }
        }
    }

    /**
     * Synchronized so the last-send check and the send form one step per instance. secondary holds
     * the elapsed-realtime of the last send, -1 meaning none yet; elapsed realtime is unaffected
     * by wall-clock changes. A send passes the TelemetryCallback this call's timestamp, and its
     * record carries the given status code, latency, start and end times.
     */
    public synchronized void sendRateLimitedTelemetry(int statusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = String.valueOf(((AtomicLong) this.secondary).get()).length();
        new StringBuilder(length + 14);
        // Sends at most once every 30 minutes
        if (((AtomicLong) this.secondary).get() == -1 || elapsedRealtime - ((AtomicLong) this.secondary).get() > 1800000) {
            ParsedMessage task = ((ApiClient) this.primary).execute(new TelemetryData(0, Arrays.asList(new MethodInvocation(35401, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis))));
            TelemetryCallback telemetryCallback = new TelemetryCallback(this, elapsedRealtime);
            task.getClass();
            task.addListener(TaskKeys.EXECUTOR, telemetryCallback);
        }
    }

    /**
     * Parses the response with the stored call; a parse failure is reported to the listener's
     * onFailure and a success to its onResponse. Throwables from the listener in either path are
     * logged and printed, not rethrown, so none escape back to the caller.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        ErrorListener errorListener = (ErrorListener) this.primary;
        ResponseCall responseCall = (ResponseCall) this.secondary;
        ParsedResponse result;
        try {
            result = responseCall.parseResponse(response);
        } catch (Throwable error) {
            IconResources.logError(error);
            try {
                errorListener.onFailure(responseCall, error);
                return;
            } catch (Throwable callbackError) {
                IconResources.logError(callbackError);
                callbackError.printStackTrace();
                return;
            }
        }
        try {
            errorListener.onResponse(responseCall, result);
        } catch (Throwable callbackError) {
            IconResources.logError(callbackError);
            callbackError.printStackTrace();
        }
    }

    /**
     * Reads a table section only when its first byte is 0 and the next has its top bit set. After
     * six skipped header bytes, each 4-byte entry is a 16-bit program number, 3 skipped bits and a
     * 13-bit id; entries with program number 0 are passed over, and each new id gets a
     * PayloadReader in tsPayloadReaders while packetCount rises. Example: bytes 00 01 E1 00 give
     * program 1 and id 256.
     */
    @Override
    public void handleEvent(ByteReader byteReader) {
        StreamExtractor extractor = (StreamExtractor) this.secondary;
        SparseArray sparseArray = extractor.tsPayloadReaders;
        BitBuffer bitBuffer = (BitBuffer) this.primary;
        if (byteReader.readUnsignedByte() == 0 && (byteReader.readUnsignedByte() & 0x80) != 0) {
            byteReader.skipBytes(6);
            int entryCount = byteReader.bytesLeft() / 4;
            for (int index = 0; index < entryCount; index++) {
                // The buffer's backing array is reused for every entry, so setPosition(0) must
                // follow each 4-byte copy before bits are read.
                byteReader.readBytes((byte[]) bitBuffer.data, 0, 4);
                bitBuffer.setPosition(0);
                int programNumber = bitBuffer.readBits(16);
                bitBuffer.skipBits(3);
                if (programNumber == 0) {
                    bitBuffer.skipBits(13);
                } else {
                    int pid = bitBuffer.readBits(13);
                    // An id that already has a reader keeps it, so a repeated table neither
                    // replaces readers nor raises the count again.
                    if (sparseArray.get(pid) == null) {
                        sparseArray.put(pid, new PayloadHolder(new PayloadReader(extractor, pid)));
                        extractor.packetCount++;
                    }
                }
            }
            // Unless mode is 2, the reader stored under key 0 is dropped after the table has been
            // read.
            if (extractor.mode != 2) {
                sparseArray.remove(0);
            }
        }
    }

    @Override
    public void handleRequest(ClientConnection clientConnection, FormatSupport formatSupport, SpecProvider specProvider) {
    }

    /**
     * Property annotations have no fallback extension here, so an empty list yields no items.
     */
    @Override
    public List mapProperties(ResolveContext resolveContext, CallableMessage callableMessage) {
        List annotations = callableMessage.getPropertyAnnotationList();
        annotations.getClass();
        return mapItems(annotations, null, (ResourceLookup2) resolveContext.resolver);
    }

    @Override
    public void cancel() {
        if (((CancelFlag) this.secondary).compareAndSet(1, 1)) {
            return;
        }
        ((CancelAction) this.primary).invoke();
    }

    /**
     * Finds the compile-time value extension on the callable; without one the result is null,
     * otherwise that value is resolved against the expected type using the context's resolver.
     */
    @Override
    public Object resolveConstant(ResolveContext resolveContext, CallableMessage callableMessage, TypeDescriptor typeDescriptor) {
        PropertyValue propertyValue = (PropertyValue) Formatting.findRouteEntry(callableMessage, ((ExtensionLookup) this.primary).compileTimeValue);
        if (propertyValue == null) {
            return null;
        }
        return ((AnalyticsTransport) this.secondary).resolveConstantValue(typeDescriptor, propertyValue, (ResourceLookup2) resolveContext.resolver);
    }

    /**
     * Returns an empty list rather than null both when no property holder is given and when
     * mapping yields null, so callers can iterate without checks.
     */
    @Override
    public List mapDelegateList(ResolveContext resolveContext, ProtoMessage protoMessage, int kind, int parameterIndex, PropertyHolder propertyHolder) {
        ColorStateFactory.check(kind);
        List mapPropertyList = propertyHolder != null ? mapPropertyList(resolveContext, protoMessage, kind, parameterIndex, propertyHolder) : null;
        return mapPropertyList == null ? EmptyList.INSTANCE : mapPropertyList;
    }

    /**
     * The holder's own annotations win; the extension list stored under the property-holder key is
     * used only when they are empty.
     */
    @Override
    public List mapPropertyList(ResolveContext resolveContext, ProtoMessage protoMessage, int kind, int parameterIndex, PropertyHolder propertyHolder) {
        ColorStateFactory.check(kind);
        propertyHolder.getClass();
        List annotations = propertyHolder.getAnnotationList();
        annotations.getClass();
        return mapItems(annotations, (List) propertyHolder.getExtension(((ExtensionLookup) this.primary).propertyHolderAnnotation), (ResourceLookup2) resolveContext.resolver);
    }

    /**
     * The function's own annotations win, with the function-annotation extension as fallback only
     * when they are empty.
     */
    @Override
    public ArrayList mapFunctionList(FunctionMessage functionMessage, ResourceLookup2 resourceLookup2) {
        functionMessage.getClass();
        resourceLookup2.getClass();
        List annotations = functionMessage.getAnnotationList();
        annotations.getClass();
        return mapItems(annotations, (List) functionMessage.getExtension(((ExtensionLookup) this.primary).functionAnnotation), resourceLookup2);
    }

    @Override
    public Object resolveDefault(ResolveContext resolveContext, CallableMessage callableMessage, TypeDescriptor typeDescriptor) {
        return null;
    }

    /**
     * Loads settings JSON on the stored executor and blocks until it completes; failures surface
     * as the declared exceptions. With a result, version 3 picks SettingsV3Parser and any other
     * version the default parser, the JSON gains the computed expires_at and is written to the
     * cache file, then the instance id is saved and the settings published. A null result changes
     * nothing, and the returned task is already complete with null.
     */
    @Override
    public ParsedMessage loadSettings(Object input) throws InterruptedException, ExecutionException, JSONException {
        Void unused = (Void) input;
        SettingsController controller = (SettingsController) this.secondary;
        JSONObject object = (JSONObject) ((ExecutorHolder) ((ResponseEntry) this.primary).third).executor.submit(new SettingsTask(this, (byte) 2)).get();
        FileWriter writer = null;
        if (object != null) {
            SettingsParserHolder parserHolder = (SettingsParserHolder) controller.parserHolder;
            Settings settings = (object.getInt("settings_version") != 3 ? new DefaultSettingsParser((byte) 8) : new SettingsV3Parser((byte) 14))
                    .parse((TimeProvider) parserHolder.timeProvider, object);
            EventHolder cacheFile = (EventHolder) controller.cacheFile;
            long expiresAt = settings.expiresAt;
            try {
                object.put("expires_at", expiresAt);
                writer = new FileWriter((File) cacheFile.file);
                writer.write(object.toString());
                writer.flush();
            } catch (Exception e) {
            } finally {
                CommonUtils.closeQuietly(writer);
            }
            object.toString();
            String instanceId = ((InstallIdProvider) controller.idProvider).instanceId;
            // Mode 0 opens the preferences privately, and apply() writes asynchronously without
            // blocking this thread.
            SharedPreferences.Editor editor = ((Context) controller.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            ((AtomicReference) controller.settings).set(settings);
            ((TaskCompletionHolder) ((AtomicReference) controller.settingsTask).get()).setResult(settings);
        }
        return TaskFactory.forResult(null);
    }

    /**
     * Constructor annotations win, with the constructor-annotation extension as fallback only when
     * they are empty.
     */
    @Override
    public ArrayList mapConstructorList(ConstructorMessage constructorMessage, ResourceLookup2 resourceLookup2) {
        constructorMessage.getClass();
        resourceLookup2.getClass();
        List annotations = constructorMessage.getAnnotationList();
        annotations.getClass();
        return mapItems(annotations, (List) constructorMessage.getExtension(((ExtensionLookup) this.primary).constructorAnnotation), resourceLookup2);
    }

    /**
     * Every state change reports a Loading state: a null state gives Loading with no painter,
     * otherwise a painter built from the state and the stored request.
     */
    @Override
    public void onImageStateChanged(AsyncImageState asyncImageState) {
        AsyncImagePainter asyncImagePainter = (AsyncImagePainter) this.secondary;
        ImagePainter painter = asyncImageState != null ? AnimationSpecs.create(asyncImageState, ((ImageState) this.primary).request, asyncImagePainter.p) : null;
        asyncImagePainter.m(new AsyncImagePainter.State.Loading(painter));
    }

    /**
     * Dispatches on message type in the order class, property, callable, so a message matching an
     * earlier check never reaches a later one. For callables, kind ordinal 1 maps the callable's
     * own annotations, 2 its getter annotations and 3 its setter annotations, each with its
     * matching extension as fallback; other ordinals report failure and return null. Any other
     * message type is logged and yields null.
     */
    @Override
    public List mapCallableList(ResolveContext resolveContext, ProtoMessage protoMessage, int kind) {
        ExtensionLookup extensionLookup = (ExtensionLookup) this.primary;
        ResourceLookup2 resourceLookup2 = (ResourceLookup2) resolveContext.resolver;
        ColorStateFactory.check(kind);
        if (protoMessage instanceof ClassMessage) {
            ClassMessage classMessage = (ClassMessage) protoMessage;
            List annotations = classMessage.getAnnotationList();
            annotations.getClass();
            return mapItems(annotations, (List) classMessage.getExtension(extensionLookup.classAnnotation), resourceLookup2);
        }
        if (protoMessage instanceof PropertyMessage) {
            PropertyMessage propertyMessage = (PropertyMessage) protoMessage;
            List annotations = propertyMessage.getAnnotationList();
            annotations.getClass();
            return mapItems(annotations, (List) propertyMessage.getExtension(extensionLookup.propertyMessageAnnotation), resourceLookup2);
        }
        if (protoMessage instanceof CallableMessage) {
            int kindOrdinal = ColorStateFactory.kindOrdinal(kind);
            if (kindOrdinal != 1) {
                if (kindOrdinal != 2) {
                    if (kindOrdinal == 3) {
                        CallableMessage callableMessage = (CallableMessage) protoMessage;
                        List setterAnnotations = callableMessage.getSetterAnnotationList();
                        setterAnnotations.getClass();
                        return mapItems(setterAnnotations, (List) callableMessage.getExtension(extensionLookup.callableSetterAnnotation), resourceLookup2);
                    }
                    CoroutineErrors.fail("Unsupported callable kind with property proto");
                    return null;
                }
                CallableMessage callableMessage2 = (CallableMessage) protoMessage;
                List getterAnnotations = callableMessage2.getGetterAnnotationList();
                getterAnnotations.getClass();
                return mapItems(getterAnnotations, (List) callableMessage2.getExtension(extensionLookup.callableGetterAnnotation), resourceLookup2);
            }
            CallableMessage callableMessage3 = (CallableMessage) protoMessage;
            List annotations = callableMessage3.getAnnotationList();
            annotations.getClass();
            return mapItems(annotations, (List) callableMessage3.getExtension(extensionLookup.callableAnnotation), resourceLookup2);
        }
        ErrorLogger.logUnknown(protoMessage, "Unknown message: ");
        return null;
    }

    /**
     * Named annotations use the named-annotation extension as fallback only when their own list is
     * empty.
     */
    @Override
    public List mapAnnotations(ResolveContext resolveContext, NamedAnnotations namedAnnotations) {
        resolveContext.getClass();
        List annotations = namedAnnotations.getAnnotationList();
        annotations.getClass();
        return mapItems(annotations, (List) namedAnnotations.getExtension(((ExtensionLookup) this.primary).namedAnnotation), (ResourceLookup2) resolveContext.resolver);
    }

    /**
     * Annotations come from the parameter's type, and the lookup is taken from the parameter
     * itself rather than from a context.
     */
    @Override
    public List mapParameterList(ParameterMessage parameterMessage) {
        parameterMessage.getClass();
        TypeMessage typeMessage = parameterMessage.type;
        List annotations = typeMessage.getAnnotationList();
        annotations.getClass();
        return mapItems(annotations, (List) typeMessage.getExtension(((ExtensionLookup) this.primary).typeAnnotation), (ResourceLookup2) parameterMessage.lookup);
    }

    /**
     * Field annotations have no fallback extension, so an empty list yields no items.
     */
    @Override
    public List mapFieldList(ResolveContext resolveContext, CallableMessage callableMessage) {
        List annotations = callableMessage.getFieldAnnotationList();
        annotations.getClass();
        return mapItems(annotations, null, (ResourceLookup2) resolveContext.resolver);
    }

    /**
     * Copies length bytes from the source into the primary array at the offset kept in
     * secondary[0], then advances that offset so successive calls append. The source is closed
     * even when reading throws, in which case the offset stays put. Example: offset 0 and lengths
     * 10 then 4 fill bytes 0 to 9 and 10 to 13, leaving offset 14.
     */
    @Override
    public void readInto(InputSource inputSource, int length) throws IOException {
        int[] offset = (int[]) this.secondary;
        try {
            inputSource.read((byte[]) this.primary, offset[0], length);
            offset[0] = offset[0] + length;
        } finally {
            inputSource.close();
        }
    }

    /**
     * One-entry cache in secondary: a request for an equal Uri returns the stored result without
     * calling the wrapped factory, and any other Uri replaces the entry, so alternating between
     * two Uris misses every time. The new entry has no bytes, so a later fromBytes call cannot hit
     * it.
     */
    @Override
    public RequestInfo fromUri(Uri uri) {
        ResponseEntry responseEntry = (ResponseEntry) this.secondary;
        if (responseEntry != null) {
            Uri cachedUri = (Uri) responseEntry.second;
            if (cachedUri != null && cachedUri.equals(uri)) {
                RequestInfo requestInfo = (RequestInfo) ((ResponseEntry) this.secondary).third;
                requestInfo.getClass();
                return requestInfo;
            }
        }
        RequestInfo fromUri = ((ImageSourceFactory) this.primary).fromUri(uri);
        ResponseEntry responseEntry2 = new ResponseEntry();
        responseEntry2.first = null;
        responseEntry2.second = uri;
        responseEntry2.third = fromUri;
        this.secondary = responseEntry2;
        return fromUri;
    }

    @Override
    public void onImageError(AsyncImageState asyncImageState) {
    }

    @Override
    public void onImageSuccess(AsyncImageState asyncImageState) {
    }

    @Override
    public List mapReceiverAnnotations(ResolveContext resolveContext, ProtoMessage protoMessage, int kind) {
        ResourceLookup2 resourceLookup2 = (ResourceLookup2) resolveContext.resolver;
        ColorStateFactory.check(kind);
        if (protoMessage instanceof PropertyMessage) {
            List receiverAnnotations = ((PropertyMessage) protoMessage).getReceiverAnnotationList();
            receiverAnnotations.getClass();
            return mapItems(receiverAnnotations, null, resourceLookup2);
        }
        if (protoMessage instanceof CallableMessage) {
            int kindOrdinal = ColorStateFactory.kindOrdinal(kind);
            boolean supported = true;
            if (kindOrdinal != 1 && kindOrdinal != 2 && kindOrdinal != 3) {
                supported = false;
            }
            if (supported) {
                List receiverAnnotations = ((CallableMessage) protoMessage).getReceiverAnnotationList();
                receiverAnnotations.getClass();
                return mapItems(receiverAnnotations, null, resourceLookup2);
            }
            throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: "
                    .concat(PropertyKinds.describe(kind)).toString());
        }
        ErrorLogger.logUnknown(protoMessage, "Unknown message: ");
        return null;
    }

    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        try {
            ((ErrorListener) this.primary).onFailure((ResponseCall) this.secondary, iOException);
        } catch (Throwable error) {
            IconResources.logError(error);
            error.printStackTrace();
        }
    }

    /**
     * Checks for an equal Uri first, then for bytes equal in content to the cached ones; only on a
     * miss is the wrapped factory asked. A null result is returned without replacing the cached
     * entry. Example: cached bytes {1, 2} and new metadata with another Uri but bytes {1, 2} reuse
     * the cached result.
     */
    @Override
    public RequestInfo resolveSource(ArtworkMetadata metadata) {
        ResponseEntry responseEntry = (ResponseEntry) this.secondary;
        if (responseEntry != null) {
            Uri cachedUri = (Uri) responseEntry.second;
            if (cachedUri != null && cachedUri.equals(metadata.imageUri)) {
                RequestInfo requestInfo = (RequestInfo) ((ResponseEntry) this.secondary).third;
                requestInfo.getClass();
                return requestInfo;
            }
            byte[] cachedBytes = (byte[]) responseEntry.first;
            if (cachedBytes != null && Arrays.equals(cachedBytes, metadata.imageData)) {
                RequestInfo requestInfo2 = (RequestInfo) ((ResponseEntry) this.secondary).third;
                requestInfo2.getClass();
                return requestInfo2;
            }
        }
        RequestInfo resolveSource = ((ImageSourceFactory) this.primary).resolveSource(metadata);
        if (resolveSource == null) {
            return null;
        }
        ResponseEntry responseEntry2 = new ResponseEntry();
        responseEntry2.first = metadata.imageData;
        responseEntry2.second = metadata.imageUri;
        responseEntry2.third = resolveSource;
        this.secondary = responseEntry2;
        return resolveSource;
    }

    /**
     * Looks the class up by id with default flags and converts a found class; a missing class
     * yields null.
     */
    @Override
    public OutputInfo convert(ClassId2 classId2) {
        classId2.getClass();
        ClassLookup classLookup = (ClassLookup) this.primary;
        ClassRefHolder classRefHolder = (ClassRefHolder) this.secondary;
        classRefHolder.getComponents().configuration.getClass();
        ClassRef classRef = ClassResolution.findClass(classLookup, classId2, LookupFlags.DEFAULT);
        if (classRef == null) {
            return null;
        }
        ArgumentFactory.classIdOf(classRef.data).equals(classId2);
        return classRefHolder.toOutput(classRef);
    }

    /**
     * Bytes match by content through Arrays.equals, so a different array holding the same bytes
     * still hits; the new entry has no Uri, so a later fromUri call misses.
     */
    @Override
    public RequestInfo fromBytes(byte[] bytes) {
        ResponseEntry responseEntry = (ResponseEntry) this.secondary;
        if (responseEntry != null) {
            byte[] cachedBytes = (byte[]) responseEntry.first;
            if (cachedBytes != null && Arrays.equals(cachedBytes, bytes)) {
                RequestInfo requestInfo = (RequestInfo) ((ResponseEntry) this.secondary).third;
                requestInfo.getClass();
                return requestInfo;
            }
        }
        RequestInfo fromBytes = ((ImageSourceFactory) this.primary).fromBytes(bytes);
        ResponseEntry responseEntry2 = new ResponseEntry();
        responseEntry2.first = bytes;
        responseEntry2.second = null;
        responseEntry2.third = fromBytes;
        this.secondary = responseEntry2;
        return fromBytes;
    }

    /**
     * Draws the bar as one rounded rectangle per segment into two paths: with highlighting on, the
     * segment holding the current position goes to pathWrapper2 and all others to pathWrapper.
     * Segment lengths are in seconds, scaled by width over duration; every segment but the last
     * loses a gap on its right, and only the outer ends are rounded. Example: width 300 and
     * duration 30000 ms give 10 per second, so segments [10, 20] span 0 to 100 and 100 to 300
     * before gaps.
     */
    public void drawRoundedSegments(PathWrapper pathWrapper, PathWrapper pathWrapper2, TimebarState timebarState) {
        long size = timebarState.size;
        float durationSeconds = timebarState.duration / 1000.0f;
        // Adding 1 moves the position into the next whole second: 12500 ms becomes 13, which lies
        // in the segment from 10 to 30. The bounds test is inclusive, so at 9500 ms the value 10
        // marks both neighbouring segments active.
        long positionSeconds = (timebarState.position / 1000) + 1;
        List segments = timebarState.segments;
        int lastIndex = CollectionsKt.getLastIndex((List) segments);
        boolean highlightEnabled = timebarState.highlightEnabled;
        // The packed size holds the width in the high and the height in the low 32 bits
        int widthBits = (int) (size >> 32);
        float widthPerUnit = Float.intBitsToFloat(widthBits) / durationSeconds;
        float halfBarHeight = timebarState.barHeight / 2.0f;
        int heightBits = (int) (size & 4294967295L);
        float cornerRadius = Float.intBitsToFloat(heightBits) / 2.0f;
        int segmentCount = ((Collection) segments).size();
        int segmentStart = 0;
        float left = 0.0f;
        for (int index = 0; index < segmentCount; index++) {
            int segmentLength = ((Number) segments.get(index)).intValue();
            int segmentEnd = segmentLength + segmentStart;
            float segmentWidth = segmentLength * widthPerUnit;
            boolean active = highlightEnabled && positionSeconds >= segmentStart && positionSeconds <= segmentEnd;
            float gap = index != lastIndex ? timebarState.gap : 0.0f;
            float right = left + segmentWidth;
            // Clamping to the full width keeps a rectangle from extending past the bar even when
            // the segment lengths add up to more than the duration.
            float clippedRight = Math.min(Float.intBitsToFloat(widthBits), right - gap);
            PathWrapper target = active ? pathWrapper2 : pathWrapper;
            RectF rect = (RectF) this.primary;
            float top;
            float bottom;
            float startRadius;
            float endRadius;
            // With highlighting on, inactive segments use barHeight centred on centerY, while the
            // active segment, or every segment when highlighting is off, spans the full height.
            if (!active && highlightEnabled) {
                float centerY = timebarState.centerY;
                top = centerY - halfBarHeight;
                bottom = centerY + halfBarHeight;
                startRadius = index == 0 ? halfBarHeight : 0.0f;
                endRadius = index == lastIndex ? halfBarHeight : 0.0f;
            } else {
                top = 0.0f;
                bottom = Float.intBitsToFloat(heightBits);
                startRadius = index == 0 ? cornerRadius : 0.0f;
                endRadius = index == lastIndex ? cornerRadius : 0.0f;
            }
            rect.set(left, top, clippedRight, bottom);
            float[] radii = (float[]) this.secondary;
            // addRoundRect reads the eight radii as x and y pairs for the top-left, top-right,
            // bottom-right and bottom-left corners, so the start radius rounds the left side and
            // the end radius the right.
            radii[0] = startRadius;
            radii[1] = startRadius;
            radii[2] = endRadius;
            radii[3] = endRadius;
            radii[4] = endRadius;
            radii[5] = endRadius;
            radii[6] = startRadius;
            radii[7] = startRadius;
            target.path.addRoundRect(rect, radii, Path.Direction.CCW);
            segmentStart = segmentEnd;
            // left advances by the unclipped width, so each gap stays empty space before the next
            // segment's left edge.
            left = right;
        }
    }

    /**
     * Stores its arguments in the reverse order of the two-argument constructor; the boolean only
     * tells the overloads apart and is not read.
     */
    public ComponentHolder(Object second, Object first, boolean swapped) {
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Kind 6 keeps only the application context and leaves secondary null, so
     * resolveOffloadCapability queries variable-rate support on first use; any other kind builds
     * the telemetry client with a last-send time of -1 so the first send goes out.
     */
    public ComponentHolder(Context context, byte kind) {
        switch (kind) {
            case 6:
                // The application context is kept instead of the given one, so the holder does not
                // keep an activity context reachable; a null context stays null.
                this.primary = context == null ? null : context.getApplicationContext();
                break;
            default:
                this.secondary = new AtomicLong(-1L);
                ApiName apiName = new ApiName("ads_identifier:api");
                ApiDefaults defaults = ApiDefaults.DEFAULT;
                ClientKey clientKey = ApiClient.API;
                this.primary = new ApiClient(context, null, clientKey, apiName, defaults);
                break;
        }
    }

    /**
     * Sets up annotation mapping: primary holds the extension keys used as fallbacks and secondary
     * an AnalyticsTransport that resolves each item.
     */
    public ComponentHolder(ModuleContext moduleContext, MultiStateHolder multiStateHolder, ExtensionLookup extensionLookup) {
        moduleContext.getClass();
        extensionLookup.getClass();
        this.primary = extensionLookup;
        this.secondary = new AnalyticsTransport(moduleContext, multiStateHolder);
    }

    /**
     * Sets up fetchValueOrDefault, with a fresh holder to poll and the fallback that creates
     * values when it is empty.
     */
    public ComponentHolder(ValueFallback valueFallback) {
        this.secondary = valueFallback;
        this.primary = new MultiStateHolder((byte) 14);
    }

    /**
     * secondary starts null, which the image source methods treat as an empty cache.
     */
    public ComponentHolder(ImageSourceFactory imageSourceFactory) {
        this.primary = imageSourceFactory;
    }

    /**
     * Detects a framework from the app's resources: a matching string resource sets the first name
     * with that resource's text in secondary, and otherwise an openable notices asset sets the
     * second name with secondary null. When the asset cannot be opened, or there is no asset
     * manager, both slots stay null.
     */
    public ComponentHolder(AnalyticsTransport analyticsTransport) {
        Context context = (Context) analyticsTransport.context;
        int resourceId = CommonUtils.getResourceId(context, "com.google.firebase.crashlytics.unity_version", "string");
        if (resourceId != 0) {
            this.primary = "Unity";
            this.secondary = context.getResources().getString(resourceId);
            return;
        }
        if (context.getAssets() != null) {
            try {
                // Opening the asset only tests that it exists; the stream is closed without being
                // read.
                InputStream stream = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                this.primary = null;
                this.secondary = null;
                return;
            }
            this.primary = "Flutter";
            this.secondary = null;
            return;
        }
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Prepares the scratch SizeConstraints used by findChildViewInRange and isFullyVisible; its
     * mask starts at 0 and each call sets its own.
     */
    public ComponentHolder(ChildViewHelper childViewHelper) {
        this.primary = childViewHelper;
        SizeConstraints sizeConstraints = new SizeConstraints();
        sizeConstraints.mask = 0;
        this.secondary = sizeConstraints;
    }

    public ComponentHolder(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public ComponentHolder(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Leaves both slots null for the caller to fill.
     */
    public ComponentHolder() {
    }
}
