/*
 * Callbacks for the session events acquired, error, keys changed, released and state changed, each
 * tagged with a window index and a MediaPeriodKey.
 */
package unnamed;

public interface SessionEventListener {
    void onSessionAcquired(int windowIndex, MediaPeriodKey mediaPeriodId, SessionState3 state);

    void onSessionError(int windowIndex, MediaPeriodKey mediaPeriodId, Exception error);

    void onSessionKeysChanged(int windowIndex, MediaPeriodKey mediaPeriodId);

    void onSessionReleased(int windowIndex, MediaPeriodKey mediaPeriodId);

    void onSessionStateChanged(int windowIndex, MediaPeriodKey mediaPeriodId, int state);
}
