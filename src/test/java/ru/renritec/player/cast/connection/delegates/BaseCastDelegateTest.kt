/*
 * Checks BaseCastDelegate's session observer through a subclass that records the ids of cast
 * sessions that start and end. After initialize and subscribeOnCastSession it hears a session
 * start, while paused it misses a session end, and after resumeDelegate it hears the next
 * session's start and end. Pausing is switched on by the constructor flag, so the test covers a
 * delegate built with pausing enabled.
 */
package ru.renritec.player.cast.connection.delegates

import android.content.Intent
import androidx.mediarouter.media.MediaRouter
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseCastDelegateTest {

    private class SessionDelegate : BaseCastDelegate(isNeedPauseCastSessionObserver = true) {
        val started = mutableListOf<String>()
        val ended = mutableListOf<String>()

        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            started += sessionId
        }

        override fun onSessionEnded(castSession: CastSession, error: Int) {
            // The end callback has no id argument, so the id is read from the session itself;
            // comparing it with started[1] later shows it is the session that started after
            // resuming.
            ended += castSession.sessionId
        }
    }

    @Test
    fun hearsCastSessionsOnlyWhileSubscribedAndNotPaused() {
        val context = RuntimeEnvironment.getApplication()
        val castContext = CastContext.getSharedInstance(context)
        val delegate = SessionDelegate()
        delegate.initialize(MediaRouter.getInstance(context), castContext.mergedSelector, castContext, MainScope())
        delegate.subscribeOnCastSession()

        castContext.sessionManager.startSession(Intent())
        val sessionId = castContext.sessionManager.currentCastSession.sessionId
        assertEquals(listOf(sessionId), delegate.started)

        delegate.pauseDelegate()
        castContext.sessionManager.endCurrentSession(true)
        // Ending a session while paused records nothing, and the last assertion shows this end is
        // not delivered later on resume either.
        assertEquals(emptyList<String>(), delegate.ended)

        delegate.resumeDelegate()
        castContext.sessionManager.startSession(Intent())
        assertEquals(2, delegate.started.size)
        castContext.sessionManager.endCurrentSession(true)
        assertEquals(listOf(delegate.started[1]), delegate.ended)
    }
}
