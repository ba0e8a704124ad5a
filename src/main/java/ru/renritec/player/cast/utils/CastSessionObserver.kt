/*
 * Gives every SessionManagerListener callback for CastSession an empty default body, so
 * implementers override only the session events they need.
 */
package ru.renritec.player.cast.utils

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * All nine callbacks are defaulted, so an implementation with no overrides compiles. It still has
 * to be registered with the SessionManager before any callback arrives.
 */
internal interface CastSessionObserver : SessionManagerListener<CastSession> {
    override fun onSessionSuspended(castSession: CastSession, reason: Int) {}

    override fun onSessionEnding(castSession: CastSession) {}

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {}

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {}

    override fun onSessionStarting(castSession: CastSession) {}

    override fun onSessionEnded(castSession: CastSession, error: Int) {}

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {}

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {}

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {}
}
