/*
 * Manages a Cast-aware component's subscriptions to media route changes and Cast session events
 * across its lifecycle. The component is wired once through initialize. It then subscribes
 * explicitly, can pause and resume either observer as chosen by the constructor flags, and drops
 * both subscriptions on stop. The subscription flags stay set across a pause, so resume knows
 * which observers to attach again. Subclasses react through the onInit, onStopped, onPaused and
 * onResumed hooks, which run after the base work.
 */
package ru.renritec.player.cast.connection.delegates

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope

import ru.renritec.player.cast.utils.CastSessionObserver

/**
 * The two constructor flags decide whether pause and resume detach and reattach the route callback
 * and the session listener; when a flag is false, that observer stays attached while paused.
 */
public abstract class BaseCastDelegate(
    public val isNeedPauseMediaRouterObserver: Boolean = false,
    public val isNeedPauseCastSessionObserver: Boolean = false,
) : MediaRouter.Callback(), CastSessionObserver {
    protected var isReleased: Boolean = false
        private set
    protected var isSubscribedOnMediaRouter: Boolean = false
        private set
    protected var isSubscribedOnCastSession: Boolean = false
        private set
    protected var wasInitialized: Boolean = false
        private set
    /**
     * Holds the flag passed to the last successful subscribeOnMediaRouter, so that resume attaches
     * the callback again with the same flag.
     */
    protected var subscribedMediaRouterFlag: Int = 0
        private set
    protected var mediaRouter: MediaRouter? = null
        private set
    @Suppress("RedundantQualifiedName")
    protected var castContext: CastContext? = null
        private set
    protected var sessionManager: SessionManager? = null
        private set
    protected var mediaRouteSelector: MediaRouteSelector = MediaRouteSelector.EMPTY
        private set
    /**
     * Reading this before initialize throws IllegalStateException, because Delegates.notNull has
     * no value until initialize assigns one.
     */
    protected var ownerScope: CoroutineScope by Delegates.notNull()

    val isReleasedOrNotInitialized: Boolean
        get() = isReleased || !wasInitialized

    /**
     * Both route subscribe and unsubscribe depend on this, so a null CastContext or an empty
     * selector turns them into no-ops.
     */
    val isCastAvailable: Boolean
        get() = castContext != null && !mediaRouteSelector.isEmpty

    fun initialize(
        mediaRouter: MediaRouter,
        mediaRouteSelector: MediaRouteSelector,
        @Suppress("RedundantQualifiedName") castContext: CastContext?,
        ownerScope: CoroutineScope,
    ) {
        // Only the first call takes effect; later calls keep the original router, selector and
        // scope.
        if (isReleased || wasInitialized) {
            return
        }

        this@BaseCastDelegate.ownerScope = ownerScope
        this@BaseCastDelegate.mediaRouter = mediaRouter
        this@BaseCastDelegate.mediaRouteSelector = mediaRouteSelector
        this@BaseCastDelegate.castContext = castContext
        // When castContext is null, sessionManager stays null and every session listener call
        // below silently does nothing.
        this@BaseCastDelegate.sessionManager = castContext?.sessionManager
        this@BaseCastDelegate.wasInitialized = true

        onInit()
    }

    fun stopDelegate() {
        if (isReleasedOrNotInitialized) {
            return
        }
        unsubscribeFromCastSession()
        unsubscribeFromMediaRouter()
        onStopped()
    }

    fun pauseDelegate() {
        if (isReleasedOrNotInitialized) {
            return
        }
        // The subscription flags are deliberately left true here, so resumeDelegate can tell which
        // observers were active before the pause.
        if (isNeedPauseMediaRouterObserver && isSubscribedOnMediaRouter) {
            mediaRouter?.removeCallback(this)
        }
        if (isNeedPauseCastSessionObserver && isSubscribedOnCastSession) {
            sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
        }
        onPaused()
    }

    fun resumeDelegate() {
        if (isReleasedOrNotInitialized) {
            return
        }

        if (isNeedPauseMediaRouterObserver && isSubscribedOnMediaRouter) {
            // Reattaches with the stored flag, e.g. the flag from the last subscribeOnMediaRouter
            // call, not a new one.
            subscribeOnMediaRouter(subscribedMediaRouterFlag)
        }
        if (isNeedPauseCastSessionObserver && isSubscribedOnCastSession) {
            subscribeOnCastSession()
        }
        onResumed()
    }

    protected open fun onInit() {}
    protected open fun onStopped() {}
    protected open fun onPaused() {}
    protected open fun onResumed() {}

    fun subscribeOnCastSession() {
        sessionManager?.apply {
            // The flag is set only when a session manager exists, so without a CastContext the
            // delegate never counts as subscribed.
            isSubscribedOnCastSession = true
            addSessionManagerListener(this@BaseCastDelegate, CastSession::class.java)
        }
    }

    fun unsubscribeFromCastSession() {
        isSubscribedOnCastSession = false
        sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
    }

    fun subscribeOnMediaRouter(flag: Int) {
        if (isCastAvailable) {
            subscribedMediaRouterFlag = flag
            isSubscribedOnMediaRouter = true
            mediaRouter?.addCallback(mediaRouteSelector, this, flag)
        }
    }

    fun unsubscribeFromMediaRouter() {
        // When Cast is unavailable this returns early, and isSubscribedOnMediaRouter keeps its
        // previous value.
        if (isCastAvailable) {
            isSubscribedOnMediaRouter = false
            mediaRouter?.removeCallback(this)
        }
    }
}
