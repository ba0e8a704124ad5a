/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final String sessionId;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;

    CastSession(String sessionId) { this.sessionId = sessionId; }

    public String getSessionId() { return sessionId; }
    public RemoteMediaClient getRemoteMediaClient() { return connected ? remoteMediaClient : null; }
    public boolean isConnected() { return connected; }
    public boolean isConnecting() { return false; }

    void end() { connected = false; }
}
