/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    void onSessionStarting(T session);
    void onSessionStarted(T session, String sessionId);
    void onSessionStartFailed(T session, int error);
    void onSessionEnding(T session);
    void onSessionEnded(T session, int error);
    void onSessionResuming(T session, String sessionId);
    void onSessionResumed(T session, boolean wasSuspended);
    void onSessionResumeFailed(T session, int error);
    void onSessionSuspended(T session, int reason);
}
