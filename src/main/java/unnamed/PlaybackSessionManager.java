/*
 * Tracks playback sessions, one PeriodHolder per window or ad period, stored under generated ids.
 * It decides which session is current as playback moves through a timeline.
 * updateSessionsForTimeline and updateSessions find or create the matching session through
 * getSession. When the current session is first reached, they start a new metrics session on the
 * PlaybackMetricsListener. An event's sequence number must not be older than the next expected
 * one: the current session's number, or one past lastSessionCounter.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class PlaybackSessionManager {
    public static final TaggedSupplier ID_GENERATOR = new TaggedSupplier((byte) 2);
    public static final Random RANDOM = new Random();
    public PlaybackMetricsListener listener;
    /**
     * Id of the session treated as current; it is null when there is none, such as after
     * onSessionFinished.
     */
    public String currentSessionId;
    public final WindowHolder sessionFinishedTracker = new WindowHolder();
    public final PeriodInfo sessionTracker = new PeriodInfo();
    public final HashMap sessions = new HashMap<>();
    public Tracks timeline = Tracks.EMPTY;
    /**
     * Sequence number of the last finished prepared session, or -1 if there is none. The next
     * acceptable number is this value plus 1.
     */
    public long lastSessionCounter = -1;

    /**
     * The sequence number is kept only when it is known and the session was prepared. The current
     * id is cleared in every case.
     */
    public final void onSessionFinished(PeriodHolder periodHolder) {
        long lastEventTimeUs = periodHolder.lastEventTimeUs;
        if (lastEventTimeUs != -1 && periodHolder.prepared) {
            lastSessionCounter = lastEventTimeUs;
        }
        currentSessionId = null;
    }

    /**
     * With a known sequence number, a holder without a period id matches a non-ad request with the
     * same number. A holder with a period id must also match the ad group and ad index. Without a
     * known number, the window index must match. The lowest match wins (5 then 3 picks 3), and an
     * unknown (-1) match replaces the choice. If nothing matches, a new holder is stored.
     */
    public final PeriodHolder getSession(int windowIndex, MediaPeriodId mediaPeriodId) {
        HashMap sessions = this.sessions;
        PeriodHolder result = null;
        long bestEventTimeUs = Long.MAX_VALUE;
        for (PeriodHolder candidate : (Collection<PeriodHolder>) sessions.values()) {
            long lastEventTimeUs = candidate.lastEventTimeUs;
            MediaPeriodId eventTime = candidate.eventTime;
            // A holder whose number is still unknown takes the requested number, within its own
            // window, when that number is not older than the next expected one.
            if (lastEventTimeUs == -1 && windowIndex == candidate.windowIndex && mediaPeriodId != null) {
                long requestedTimeUs = mediaPeriodId.windowSequenceNumber;
                PlaybackSessionManager manager = candidate.periodQueue;
                PeriodHolder current = (PeriodHolder) manager.sessions.get(manager.currentSessionId);
                long nextTimeUs;
                if (current == null || (nextTimeUs = current.lastEventTimeUs) == -1) {
                    nextTimeUs = manager.lastSessionCounter + 1;
                }
                if (requestedTimeUs >= nextTimeUs) {
                    candidate.lastEventTimeUs = requestedTimeUs;
                }
            }
            long periodTimeUs;
            if (mediaPeriodId != null && (periodTimeUs = mediaPeriodId.windowSequenceNumber) != -1) {
                if (eventTime == null ? mediaPeriodId.isAd() || periodTimeUs != candidate.lastEventTimeUs :
                        periodTimeUs != eventTime.windowSequenceNumber || mediaPeriodId.adGroupIndex != eventTime.adGroupIndex || mediaPeriodId.adIndexInAdGroup != eventTime.adIndexInAdGroup) {
                    continue;
                }
            } else if (windowIndex != candidate.windowIndex) {
                continue;
            }
            long candidateTimeUs = candidate.lastEventTimeUs;
            if (candidateTimeUs != -1 && candidateTimeUs >= bestEventTimeUs) {
                // On a tie, the later holder replaces the choice only when both holders carry
                // period ids.
                if (candidateTimeUs == bestEventTimeUs) {
                    String tag = Util.DEVICE_INFO;
                    if (result.eventTime != null && eventTime != null) {
                        result = candidate;
                    }
                }
                continue;
            }
            result = candidate;
            bestEventTimeUs = candidateTimeUs;
        }
        if (result == null) {
            String id = (String) ID_GENERATOR.get();
            result = new PeriodHolder(this, id, windowIndex, mediaPeriodId);
            sessions.put(id, result);
        }
        return result;
    }

    /**
     * Resolves the period's window index through the timeline, then returns the id of the matching
     * or newly created session.
     */
    public final synchronized String getSessionId(Tracks tracks, MediaPeriodId mediaPeriodId) {
        return getSession(tracks.getPeriodByUid(mediaPeriodId.periodUid, sessionTracker).windowIndex, mediaPeriodId).periodId;
    }

    /**
     * An empty timeline finishes the current session, if there is one. Otherwise the session for
     * the state's window and period becomes current, and updateSessions runs.
     */
    public final void updateSessionsForTimeline(SessionState2 sessionState) {
        Tracks tracks = sessionState.primaryConfig;
        int mode = sessionState.mode;
        MediaPeriodId mediaPeriodId = sessionState.primaryPolicy;
        boolean empty = tracks.isEmpty();
        String currentId = this.currentSessionId;
        HashMap sessionMap = this.sessions;
        if (empty) {
            if (currentId != null) {
                PeriodHolder periodHolder = (PeriodHolder) sessionMap.get(currentId);
                periodHolder.getClass();
                onSessionFinished(periodHolder);
                return;
            }
        } else {
            // The previous current holder is read before the current id is replaced, because the
            // ad check below compares against it.
            PeriodHolder periodHolder = (PeriodHolder) sessionMap.get(currentId);
            this.currentSessionId = getSession(mode, mediaPeriodId).periodId;
            updateSessions(sessionState);
            if (mediaPeriodId != null) {
                long periodTimeUs = mediaPeriodId.windowSequenceNumber;
                if (mediaPeriodId.isAd()) {
                    // An ad identical to the previous current session needs nothing more.
                    // Otherwise a session for the same sequence number and uid is found or
                    // created.
                    if (periodHolder != null && periodHolder.lastEventTimeUs == periodTimeUs) {
                        MediaPeriodId existing = periodHolder.eventTime;
                        if (existing != null && existing.adGroupIndex == mediaPeriodId.adGroupIndex && existing.adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup) {
                            return;
                        }
                    }
                    getSession(mode, new MediaPeriodId(periodTimeUs, mediaPeriodId.periodUid));
                    this.listener.getClass();
                }
            }
        }
    }

    /**
     * Applies one event to the sessions. Events on an empty timeline are ignored.
     */
    public final synchronized void updateSessions(SessionState2 sessionState) {
        this.listener.getClass();
        if (sessionState.primaryConfig.isEmpty()) {
            return;
        }
        MediaPeriodId mediaPeriodId = sessionState.primaryPolicy;
        if (mediaPeriodId != null) {
            long periodTimeUs = mediaPeriodId.windowSequenceNumber;
            // Stale events are ignored. For example, with no current session and
            // lastSessionCounter at 4, sequence 3 is dropped and sequence 5 is accepted.
            if (periodTimeUs != -1) {
                PeriodHolder current = (PeriodHolder) this.sessions.get(currentSessionId);
                long candidateTimeUs;
                if (current == null || (candidateTimeUs = current.lastEventTimeUs) == -1) {
                    candidateTimeUs = lastSessionCounter + 1;
                }
                if (periodTimeUs < candidateTimeUs) {
                    return;
                }
            }
            PeriodHolder current = (PeriodHolder) this.sessions.get(currentSessionId);
            // The event is also ignored while the current session's number is unknown and the
            // event belongs to another window.
            if (current != null && current.lastEventTimeUs == -1 && current.windowIndex != sessionState.mode) {
                return;
            }
        }
        PeriodHolder periodHolder = getSession(sessionState.mode, sessionState.primaryPolicy);
        // The first session seen becomes current when no current session is set.
        if (currentSessionId == null) {
            currentSessionId = periodHolder.periodId;
        }
        MediaPeriodId policy = sessionState.primaryPolicy;
        // For an ad, the ad-group session is created if needed and marked prepared once.
        if (policy != null && policy.isAd()) {
            MediaPeriodId existing = sessionState.primaryPolicy;
            Object periodUid = existing.periodUid;
            long timeUs = existing.windowSequenceNumber;
            int adGroup = existing.adGroupIndex;
            MediaPeriodId adPeriod = new MediaPeriodId(adGroup, timeUs, periodUid);
            PeriodHolder adHolder = getSession(sessionState.mode, adPeriod);
            if (!adHolder.prepared) {
                adHolder.prepared = true;
                sessionState.primaryConfig.getPeriodByUid(sessionState.primaryPolicy.periodUid, this.sessionTracker);
                this.sessionTracker.getAdGroupTimeUs(sessionState.primaryPolicy.adGroupIndex);
                String tag = Util.DEVICE_INFO;
                this.listener.getClass();
            }
        }
        if (!periodHolder.prepared) {
            periodHolder.prepared = true;
            this.listener.getClass();
        }
        // The first time the current session is reached, its released flag is set. For a non-ad
        // period, the listener also ends its previous session and starts a new one for this id,
        // with a fresh metrics builder and the timeline's metadata.
        if (periodHolder.periodId.equals(currentSessionId) && !periodHolder.released) {
            periodHolder.released = true;
            PlaybackMetricsListener sessionListener = this.listener;
            String sessionId = periodHolder.periodId;
            sessionListener.getClass();
            MediaPeriodId policy2 = sessionState.primaryPolicy;
            if (policy2 == null || !policy2.isAd()) {
                sessionListener.endCurrentSession();
                sessionListener.activeSessionId = sessionId;
                sessionListener.metricsBuilder = MetricsBuilders.prepare(MetricsBuilders.configure(MetricsBuilders.create()));
                sessionListener.updateTimelineMetadata(sessionState.primaryConfig, sessionState.primaryPolicy);
            }
        }
    }
}
