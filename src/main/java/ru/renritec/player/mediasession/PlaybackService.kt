package ru.renritec.player.mediasession

import android.app.PendingIntent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.c
import com.google.common.collect.ImmutableList
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.player.merging.exceptions.BadConfigurationException
import ru.renritec.player.tv.TvPlaybackService
import unnamed.BitmapLoaderConfig
import unnamed.BitmapSizeLimits
import unnamed.CachingBitmapLoader
import unnamed.CustomCommandBroadcast
import unnamed.CustomSessionCommand
import unnamed.DefaultBitmapLoader
import unnamed.JobTracker
import unnamed.MergingComponentProvider
import unnamed.MergingPlayer
import unnamed.MergingPlayerImpl
import unnamed.MergingPlugin
import unnamed.MergingPluginFactory
import unnamed.PlaybackEndReason
import unnamed.PlaybackSessionCallback
import unnamed.PlayerCallbackHolder
import unnamed.PlayerCommandDispatcher
import unnamed.PlayerListenerRegistry
import unnamed.PlayerPropertiesHolder
import unnamed.PlayerStateHolder
import unnamed.PlayerStateStore
import unnamed.PlayerTarget
import unnamed.PlayerTargetSwitcher
import unnamed.PlayerTargetsManager
import unnamed.PluginManager
import unnamed.ScreenSizeBitmapLoader
import unnamed.ServiceLifecycle
import unnamed.SessionHolder
import unnamed.SessionIds
import unnamed.SessionSettingsListener
import unnamed.SizeLimitedBitmapLoader
import unnamed.StartupTasks

/**
 * Builds one MergingPlayer and one MediaSession in onCreate and releases both in onDestroy.
 */
@UnstableApi
public abstract class PlaybackService : MediaSessionService() {

    /**
     * Основной плеер для взаимодействия.
     */
    var player: MergingPlayer by Delegates.notNull()
        /**
         * Assigned once in onCreate; reading it before then throws IllegalStateException.
         */
        private set
    private var mediaSession: MediaSession? = null
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; onDestroy cancels the whole
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val lifecycleRegistry = ServiceLifecycle()
    private val sessionCallbacks = PlaybackSessionCallback(this)
    private val playerProperties = PlayerPropertiesHolder(scope)
    private val jobTracker = JobTracker(scope)
    private val startupTasks = StartupTasks(this)

    /**
     * May resolve to null; every merging-component step below is then skipped.
     */
    private val mergingHolder by lazy { MergingComponentProvider.from(this) }
    private val playerStateHolder2 by lazy { PlayerStateHolder(this) }
    private val playerCallbackHolder by lazy { PlayerCallbackHolder() }
    private val sessionHolder by lazy { SessionHolder(this) }

    /**
     * Every controller gets the same session; this is null before onCreate and after onDestroy.
     */
    final override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // Always passes true, so notification updates keep the service in the foreground whatever
        // the session requested.
        super.onUpdateNotification(session, true)
    }

    /**
     * Wrapper over [MediaSession.broadcastCustomEvent].
     */
    fun broadcastCustomEvent(extras: Bundle, action: String) {
        // Does nothing while no session exists, before onCreate or after onDestroy.
        val session = mediaSession
        if (session != null) {
            val command = CustomSessionCommand(extras, action)
            session.a.d(CustomCommandBroadcast(command))
        }
    }

    /**
     * Called with the ExoPlayer builder through PlayerTarget; by default it changes nothing.
     */
    protected open fun configureExoPlayer(builder: ExoPlayer.Builder) {
    }

    final override fun onCreate() {
        super.onCreate()
        // onCreate requires the running instance to be a TvPlaybackService.
        val service = this as TvPlaybackService
        val componentHolder = service.componentHolder
        val playerConfigurator = if (componentHolder != null) {
            mergingHolder?.getComponent()?.playerConfigurator
        } else {
            null
        }
        val playerTarget = PlayerTarget(this, playerConfigurator, ::configureExoPlayer)

        val mergingProvider = mergingHolder
        if (mergingProvider != null) {
            val holder = service.componentHolder
            if (holder != null) {
                holder.component = mergingProvider.getComponent()
            }
            val settings = service.sessionSettings
            val settingsListener = SessionSettingsListener(settings)
            val componentCallback = mergingProvider.getComponent().sessionCallback
            componentCallback.settingsListener = settingsListener
            val initializer = mergingProvider.getComponent().initializer
            initializer.scope.launch { initializer.initialize() }
        }

        // createPlayer may return null; no state, tracker or analytics listeners are attached
        // then.
        val exoPlayer = playerTarget.createPlayer() as ExoPlayer?
        if (exoPlayer != null) {
            // compareAndSet(null, ...) leaves any player already bound in place.
            mergingHolder?.getComponent()?.playerBinding?.player?.compareAndSet(null, exoPlayer)

            val stateHolder = playerStateHolder2
            stateHolder.player = exoPlayer
            stateHolder.scope = scope
            exoPlayer.addListener(stateHolder)
            val tracker = stateHolder.tracker
            if (tracker != null) {
                // Ends the previous tracking as CANCELLED and moves its listener to the new
                // player, so it never listens to both.
                val trackerListener = tracker.listener
                tracker.finish(PlaybackEndReason.CANCELLED, "reset")
                val previousPlayer = tracker.player
                if (previousPlayer != null) {
                    previousPlayer.removeListener(trackerListener)
                }
                tracker.player = exoPlayer
                exoPlayer.addListener(trackerListener)
            }

            val callbackHolder = playerCallbackHolder
            callbackHolder.player = exoPlayer
            callbackHolder.scope = scope
            exoPlayer.addAnalyticsListener(callbackHolder)
        }

        // This yields exactly one target; the spread empty array adds nothing.
        val targets = listOf(playerTarget, *emptyArray<PlayerTarget>())
        val appContext = applicationContext
        val targetSet = targets.toSet()
        val plugins = LinkedHashSet<MergingPlugin>()
        val pluginFactories = LinkedHashSet<MergingPluginFactory>()
        val lifecycleOwner = lifecycleRegistry
        val stateHolder = playerStateHolder2
        val sessionHolderValue = sessionHolder
        // Both sets above are empty, so no plugins are created here.
        val createdPlugins = pluginFactories.map { it.create() }
        val allPlugins = plugins + createdPlugins
        val playerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val playerContext = appContext.applicationContext
        // The set drops duplicate targets; at least one must remain.
        if (targetSet.isEmpty()) {
            throw BadConfigurationException("Player targets are empty. Set more targets.")
        }
        // Two plugins sharing an id, for example "x", fail startup with a message naming both
        // classes.
        val pluginsById = allPlugins.groupBy { it.pluginId }
        for ((pluginId, samePlugins) in pluginsById) {
            if (samePlugins.size > 1) {
                throw BadConfigurationException(
                    "Plugins must have unique pluginId. Plugins with \"" + pluginId + "\": " +
                        samePlugins.joinToString { it.javaClass.simpleName }
                )
            }
        }

        // The same set, state store and scope instances are passed to every component built below.
        val activeTargets = LinkedHashSet<PlayerTarget>()
        val playerState = PlayerStateStore()
        val listenerRegistry = PlayerListenerRegistry(activeTargets, playerState)
        val commandDispatcher = PlayerCommandDispatcher(activeTargets, playerState)
        val targetSwitcher = PlayerTargetSwitcher(
            activeTargets,
            playerScope,
            playerState,
            listenerRegistry,
            commandDispatcher,
        )
        val pluginManager = PluginManager(allPlugins, playerState, Dispatchers.IO)
        val targetList = targetSet.toList()
        val targetsManager = PlayerTargetsManager(0, targetList, playerScope, playerState, lifecycleOwner)
        val mergingPlayer = MergingPlayerImpl(
            playerContext,
            playerScope,
            targetsManager,
            pluginManager,
            playerState,
            commandDispatcher,
            targetSwitcher,
            listenerRegistry,
            lifecycleOwner,
            stateHolder,
            sessionHolderValue,
        )
        // Assigned before the session is built because the property attachment below reads it.
        this.player = mergingPlayer

        val builder = MediaSession.Builder(this, mergingPlayer)
        builder.c = SessionIds.create()
        builder.d = sessionCallbacks
        val properties = playerProperties.properties
        builder.j = ImmutableList.copyOf(
            properties.asSequence()
                .map { it.commandButtons }
                .filter { it.isNotEmpty() }
                .flatMap { it }
                .toList()
        )
        // Null when the package has no launch activity; no session activity is set then.
        val launchIntent = service.packageManager.getLaunchIntentForPackage(service.packageName)
        if (launchIntent != null) {
            val activity = PendingIntent.getActivity(
                service,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // PendingIntent.isActivity exists only from API 31.
            if (Build.VERSION.SDK_INT >= 31) {
                require(activity.isActivity)
            }
            builder.e = activity
        }
        check(!builder.l)
        builder.l = true

        // Below API 27 the limit is raised to at least 320 dp in pixels, e.g. 960 px at density
        // 3.0.
        var maxBitmapSize = c.F.get() as Int
        val sdkInt = Build.VERSION.SDK_INT
        val context = builder.a
        if (sdkInt < 27) {
            maxBitmapSize = Math.max(
                maxBitmapSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    320.0f,
                    context.resources.displayMetrics,
                ).toInt(),
            )
        }
        val currentLoader = builder.h
        var bitmapLoader: BitmapLoader
        // A default loader gets the size limit directly; an existing loader is wrapped to obey the
        // same limit.
        if (currentLoader == null) {
            val config = BitmapLoaderConfig(context)
            config.maxBitmapSize = maxBitmapSize
            config.makeShared = true
            bitmapLoader = DefaultBitmapLoader(config)
            builder.h = bitmapLoader
        } else {
            bitmapLoader = SizeLimitedBitmapLoader(currentLoader, maxBitmapSize)
            builder.h = bitmapLoader
        }
        // Only on API 29 is the size additionally capped at one sixth of the display dimensions.
        if (sdkInt == 29) {
            // Bitmap size limits are derived from the display once and cached.
            val sizeCache = MediaSession.Builder.m
            var sizeLimits = sizeCache.get()
            if (sizeLimits == null) {
                val display = context.getSystemService(WindowManager::class.java).defaultDisplay
                val size = Point()
                display.getSize(size)
                val realSize = Point()
                display.getRealSize(realSize)
                val realHeight = realSize.y
                val realWidth = realSize.x
                // Swaps the axes for the other orientation, subtracting the space the decorations
                // take on each axis.
                val rotatedWidth = realHeight - (realWidth - size.x)
                val rotatedHeight = realWidth - (realHeight - size.y)
                val rotatedSize = Point(rotatedWidth, rotatedHeight)
                // E.g. size 1080x2220 with real size 1080x2340 gives limits 370 and 390.
                val maxSize = Math.max(size.x / 6, size.y / 6)
                val maxRotatedSize = Math.max(rotatedSize.x / 6, rotatedSize.y / 6)
                val limits = intArrayOf(maxSize, maxRotatedSize)
                sizeLimits = BitmapSizeLimits(limits)
                sizeCache.set(sizeLimits)
            }
            bitmapLoader = ScreenSizeBitmapLoader(bitmapLoader, sizeLimits, false)
            builder.h = bitmapLoader
        }
        // Caching wraps outermost, so cached bitmaps have already passed every size limit.
        builder.h = CachingBitmapLoader(bitmapLoader)

        val sessionId = builder.c
        val sessionActivity = builder.e
        val commandButtons = builder.j
        val sessionCallback = builder.d
        val sessionExtras = builder.g
        val sessionBitmapLoader = builder.h
        val sessionPlayer = builder.b
        val customLayout = builder.i
        val mediaButtonPreferences = builder.k
        val tokenExtras = builder.f
        // Built from the builder's values so the wrapped bitmap loader above is the one used.
        mediaSession = MediaSession(
            context,
            sessionId,
            sessionPlayer,
            sessionActivity,
            customLayout,
            commandButtons,
            mediaButtonPreferences,
            sessionCallback,
            tokenExtras,
            sessionExtras,
            sessionBitmapLoader,
        )

        // Runs after the session exists and the player is assigned.
        for (property in playerProperties.properties) {
            property.service = this
            property.attach(this, player)
        }

        val tasks = startupTasks
        val startupScope = tasks.service.scope
        // Both tasks run concurrently in the service scope and stop when onDestroy cancels it.
        startupScope.launch { tasks.restoreState() }
        startupScope.launch { tasks.observeState() }

        // Null events are skipped; collection ends when the scope is cancelled.
        jobTracker.events
            .filterNotNull()
            .onEach { event -> broadcastCustomEvent(event.extras, event.action) }
            .launchIn(scope)
    }

    final override fun onDestroy() {
        // ON_DESTROY is sent first so lifecycle observers stop before the scope and players go
        // away.
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        scope.cancel()
        // Clears the binding so the component does not keep the player that is released below.
        mergingHolder?.getComponent()?.playerBinding?.player?.value = null

        // Undoes the listener registrations from onCreate before the player is released.
        val stateHolder = playerStateHolder2
        val holderPlayer = stateHolder.player
        if (holderPlayer != null) {
            holderPlayer.removeListener(stateHolder)
        }
        val tracker = stateHolder.tracker
        if (tracker != null) {
            // Tracking still running at destroy is recorded as CANCELLED.
            tracker.finish(PlaybackEndReason.CANCELLED, "reset")
            val trackedPlayer = tracker.player
            if (trackedPlayer != null) {
                trackedPlayer.removeListener(tracker.listener)
            }
            tracker.player = null
        }
        stateHolder.player = null
        stateHolder.scope = null

        val callbackHolder = playerCallbackHolder
        val callbackPlayer = callbackHolder.player
        if (callbackPlayer != null) {
            callbackPlayer.removeAnalyticsListener(callbackHolder)
        }
        callbackHolder.player = null
        callbackHolder.scope = null

        (player as MergingPlayerImpl).release()
        playerProperties.release()

        val tracker2 = jobTracker
        // After the job tracker is marked inactive, its main job and each tracked job are
        // cancelled and the list emptied.
        tracker2.isActive = false
        tracker2.job.cancel(null)
        val jobs = tracker2.jobs
        for (job in jobs) {
            job.cancel()
        }
        jobs.clear()

        val session = mediaSession
        if (session != null) {
            try {
                synchronized(MediaSession.b) {
                    MediaSession.c.remove(session.a.i)
                }
                session.a.s()
            } catch (e: Exception) {
                // Failures while releasing the session are ignored.
            }
        }
        // Cleared even if release threw, so onGetSession returns null from now on.
        mediaSession = null

        // The superclass runs last, after all of this service's own resources are released.
        super.onDestroy()
    }
}
