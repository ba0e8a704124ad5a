/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast.framework;

import android.content.Intent;
import com.google.android.gms.cast.CastStatusCodes;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession currentSession;

    SessionManager() {}

    @SuppressWarnings("unchecked")
    public <T> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() { return currentSession; }

    /** Connects to the in-memory device: a new session starts and the listeners hear of it. */
    public void startSession(Intent intent) {
        // Starting here is synchronous and always succeeds: both callbacks run before the method
        // returns and onSessionStartFailed is never called, whereas the Cast SDK connects
        // asynchronously and can fail.
        if (currentSession != null) return;
        CastSession session = new CastSession(UUID.randomUUID().toString());
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarting(session);
        currentSession = session;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarted(session, session.getSessionId());
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnding(session);
        if (stopCasting) {
            com.google.android.gms.cast.framework.media.RemoteMediaClient client = session.getRemoteMediaClient();
            if (client != null) client.stop();
        }
        session.end();
        currentSession = null;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnded(session, CastStatusCodes.SUCCESS);
    }
}
