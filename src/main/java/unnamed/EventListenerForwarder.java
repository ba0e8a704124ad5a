/*
 * Forwards media source and session events raised for one playlist entry to the playlist-wide
 * dispatcher. Each callback first translates the entry's window index and media period id into the
 * outer playlist's terms with resolveMediaPeriodId. If no active period matches, the event is
 * dropped; otherwise a runnable is posted on the dispatcher's handler, so delivery happens later
 * on that handler's thread. The byte given to each runnable selects which event it delivers, so
 * callbacks sharing a runnable class differ only in that tag.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import ru.renritec.rutubecore.network.source.LoadInfo;

public final class EventListenerForwarder implements SourceEventListener, SessionEventListener {

    /**
     * Supplies the handler on whose thread every forwarded event runs.
     */
    public final PlaylistSources eventDispatcher;
    /**
     * The entry whose active period ids, uid and first window index drive the translation.
     */
    public final PlaylistSourceEntry periodQueue;

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, ChunkInfo error) {
        // A null result means the period is not active in this entry, and nothing is posted.
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            // Tag 0 delivers a downstream format change; onUpstreamDiscarded reuses this runnable
            // with tag 1.
            eventDispatcher.handler.post(new ChunkEventRunnable(this, pair, error, (byte) 0));
        }

    }

    @Override
    public final void onLoadError(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, ChunkInfo mediaLoadData, IOException error, boolean wasCanceled) {

        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            // Load errors and load starts each use their own runnable class, both tagged 1.
            eventDispatcher.handler.post(new LoadErrorRunnable(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, (byte) 1));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, ChunkInfo mediaLoadData, int retryCount) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            eventDispatcher.handler.post(new LoadStartRunnable(this, pair, loadEventInfo, mediaLoadData, retryCount, (byte) 1));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, ChunkInfo error) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            eventDispatcher.handler.post(new ChunkEventRunnable(this, pair, error, (byte) 1));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, ChunkInfo error) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            // Tag 0 marks a completed load, while onLoadCanceled posts the same runnable with tag
            // 1.
            eventDispatcher.handler.post(new LoadEventRunnable(this, pair, loadEventInfo, error, (byte) 0));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, ChunkInfo error) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            eventDispatcher.handler.post(new LoadEventRunnable(this, pair, loadEventInfo, error, (byte) 1));
        }

    }

    @Override
    public final void onSessionEvent(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, SessionEvent event) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            // Tag 16 delivers a session event, while onSessionError posts the same runnable with
            // tag 17 and the exception.
            eventDispatcher.handler.post(new PairArgRunnable(this, pair, event, (byte) 16));
        }
    }

    @Override
    public final void onSessionAcquired(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, final int drmSessionState) {
        Pair pair = resolveMediaPeriodId(windowIndex, mediaPeriodId);

        if (pair != null) {
            // The session state integer travels in the runnable alongside tag 2.
            eventDispatcher.handler.post(new IntArgRunnable(this, pair, drmSessionState, (byte) 2));
        }
    }

    @Override
    public final void onSessionReleased(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId) {
        final Pair pair = this.resolveMediaPeriodId(windowIndex, mediaPeriodId);
        if (pair != null) {
            // Tag 0 signals release, while onSessionKeysChanged posts the same runnable with tag
            // 1.
            this.eventDispatcher.handler.post(new PeriodEventRunnable(this, pair, (byte) 0));
        }
    }

    @Override
    public final void onSessionKeysChanged(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId) {
        final Pair pair = this.resolveMediaPeriodId(windowIndex, mediaPeriodId);
        if (pair != null) {
            this.eventDispatcher.handler.post(new PeriodEventRunnable(this, pair, (byte) 1));
        }
    }

    @Override
    public final void onSessionError(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        final Pair pair = this.resolveMediaPeriodId(windowIndex, mediaPeriodId);
        if (pair != null) {
            this.eventDispatcher.handler.post(new PairArgRunnable(this, pair, error, (byte) 17));
        }
    }

    /**
     * Returns null when a non-null mediaPeriodId matches no active period of this entry, which
     * makes every caller drop the event. A null mediaPeriodId is kept as null, and only the window
     * index is shifted.
     */
    public final Pair resolveMediaPeriodId(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId) {
        androidx.media3.exoplayer.source.MediaSource.MediaPeriodId updatedMediaPeriodId = null;

        if (mediaPeriodId != null) {
            int i = 0;
            while (true) {
                if (i >= this.periodQueue.activePeriodIds.size()) {
                    break;
                }

                // Matches on the window sequence number alone, and the first match in list order
                // wins.
                if (((androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) this.periodQueue.activePeriodIds.get(i)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    Object periodUid = mediaPeriodId.periodUid;
                    Object uid = this.periodQueue.uid;
                    int unset = TimelineUids.UNSET;

                    // The period uid is paired with the entry's uid, so periods from different
                    // entries get distinct uids in the combined timeline.
                    updatedMediaPeriodId = mediaPeriodId.copyWithPeriodUid(Pair.create(uid, periodUid));
                    break;
                }
                i++;
            }

            // A non-null id that matched nothing means the event does not belong to this entry.
            if (updatedMediaPeriodId == null) {
                return null;
            }
        }

        // Shifts the child window index by the entry's first window index, e.g. window 2 in an
        // entry starting at 5 becomes 7.
        return Pair.create(windowIndex + this.periodQueue.firstWindowIndex, updatedMediaPeriodId);
    }

    public EventListenerForwarder(PlaylistSources eventDispatcher, PlaylistSourceEntry periodQueue) {
        this.eventDispatcher = eventDispatcher;
        this.periodQueue = periodQueue;
    }
}
