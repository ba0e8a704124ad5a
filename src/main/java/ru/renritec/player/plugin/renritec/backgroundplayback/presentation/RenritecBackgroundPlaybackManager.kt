/*
 * Decides whether a media-session player may keep playing once the app process goes to the
 * background, and reacts when it may not. At construction it derives enabledState from the
 * signed-in user, feature-toggle updates and the stored subscription info.
 * startProcessHandlingBackgroundPlayback then binds the player and starts collectors on one
 * main-thread scope: they refresh that info, route dialog results and watch the process lifecycle.
 * When the process stops while the player is visible and playback is not allowed, it pauses the
 * player and sends a lock command; if the player had been playing, it also posts a notification.
 * On return it releases the lock and may show an activation dialog whose clicks lead to analytics,
 * purchase, payment or sign-in flows.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.presentation

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.eventFlow
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.common.gid.api.GidManager
import interactors.BackgroundPlaybackActivationInfoInteractor
import interactors.BackgroundPlaybackDisabledInfoInteractor
import interactors.isNotificationRequired
import interactors.markShown
import interactors.onBackgroundPlaybackInterrupted
import intentextras.hasActivationInfoExtra
import intentextras.putActivationInfoExtra
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.core.app.NotificationCompat
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.disabled.BackgroundPlaybackDisabledInfoNotifier
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.EntryPointArgs
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionEntryPoint
import pluginchecks.hasPlaybackPlugin
import plugins.playbackPlugin
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.multiplatform.navigation.SubscriptionsRouter
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.common.navigation.ScreenResultDispatcher
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionType
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.backgroundplayback.R
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.GetBackgroundPlaybackInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUpdatedUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.IsFeatureEnabledUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.domain.usecases.UpdateBackgroundPlaybackInfoUseCase
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.BackgroundPlaybackActivationInfoDialog
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation.BackgroundPlaybackActivationInfoDialogArgs
import ru.renritec.player.plugin.renritec.backgroundplayback.ui.activation.navigation.BackgroundPlaybackActivationInfoDialogResult
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugins.playback.locker.mediasession.MediaSessionPlaybackLockerController
import ru.renritec.player.plugins.playback.locker.mediasession.createLockerArgs
import tracking.BackgroundPlaybackEvent
import ru.renritec.player.plugin.renritec.backgroundplayback.presentation.analytics.BackgroundPlaybackTracker
import tracking.OldBackgroundPlaybackEvent

/**
 * Each instance is told apart by managerId, which is passed into the activation dialog and
 * compared against dialog results so that only this manager acts on its own dialog's clicks.
 */
class RenritecBackgroundPlaybackManager internal constructor(
    val managerId: String,
    private val customScreenRouter: CustomScreenRouter,
    private val subscriptionsRouter: SubscriptionsRouter,
    private val authRouter: AuthRouter,
    private val authorizationManager: AuthorizationManager,
    private val disabledInfoNotifier: BackgroundPlaybackDisabledInfoNotifier,
    private val screenResultDispatcher: ScreenResultDispatcher,
    private val disabledInfoInteractor: BackgroundPlaybackDisabledInfoInteractor,
    private val activationInfoInteractor: BackgroundPlaybackActivationInfoInteractor,
    private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
    private val getBackgroundPlaybackInfoUseCase: GetBackgroundPlaybackInfoUseCase,
    private val updateBackgroundPlaybackInfoUseCase: UpdateBackgroundPlaybackInfoUseCase,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
    private val featureProvider: FeatureProvider,
    private val tracker: BackgroundPlaybackTracker,
    private val gidManager: GidManager,
    isFeatureEnabledUpdatedUseCase: IsFeatureEnabledUpdatedUseCase,
) {

    /**
     * Mirrors player visibility; the lifecycle collector ignores every process event while this is
     * false.
     */
    var isActive: Boolean = false
    /**
     * Captures player.isPlaying at ON_STOP so that ON_START knows whether to offer the activation
     * dialog; it is reset on every player binding and after that check.
     */
    private var wasPlayingBeforeStop: Boolean = false
    /**
     * Reading player before startProcessHandlingBackgroundPlayback sets it throws
     * IllegalStateException, so every lazy member below depends on that call having happened
     * first.
     */
    var player: MediaSessionPlayer by Delegates.notNull()
        private set

    /**
     * Keeps a second activation dialog from opening while one is up; it is set just before routing
     * to the dialog and cleared when any dialog result arrives.
     */
    private var isActivationDialogShown = false

    // Mended: on the main thread, where the player (a media controller) must be called.
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate,
    )

    /**
     * Nullable, so the play-option collection and the player event sends are skipped when the
     * player has no events holder.
     */
    private val playerEventsHolder: RenritecPlayerEventsHolder? by lazy {
        player.playerEventsHolder()
    }
    /**
     * Created on first access with whatever player is bound at that moment.
     */
    internal val lockerController: MediaSessionPlaybackLockerController by lazy {
        MediaSessionPlaybackLockerController(player)
    }

    private val playerListener = BackgroundPlaybackPlayerListener(this)
    /**
     * Starts eagerly with the value computed at construction, so it holds a current value before
     * anything collects it.
     */
    val enabledState: StateFlow<Boolean> =
        merge(
            authorizationManager.authorizedUser,
            isFeatureEnabledUpdatedUseCase.repository.featureEnabledUpdates.asSharedFlow(),
            getBackgroundPlaybackInfoUseCase.repository.backgroundPlaybackInfo.asStateFlow(),
        ).map {
            // The emitted value itself is ignored; any emission from the three sources triggers a
            // full re-evaluation of isPlaybackAllowed.
            isPlaybackAllowed()
        }.stateIn(
            scope = scope,
            started = SharingStarted.Companion.Eagerly,
            initialValue = isPlaybackAllowed(),
        )

    private suspend fun showDisabledInfoNotificationIfNeeded() {
        // Notifications must be allowed for the app and the playback channel must not be muted
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (disabledInfoNotifier.notificationManager.areNotificationsEnabled()) {
                val channel = disabledInfoNotifier.notificationManager.getNotificationChannel(PLAYBACK_CHANNEL_ID)
                // A missing channel counts as enabled; only an existing channel set to
                // IMPORTANCE_NONE blocks the notification.
                channel?.let { it.importance != NotificationManager.IMPORTANCE_NONE } ?: true
            } else {
                false
            }
        } else {
            // Before API 26 there are no channels, so the app-level switch alone decides.
            disabledInfoNotifier.notificationManager.areNotificationsEnabled()
        }

        if (!enabled) return

        // Checks the interactor's show rule so the notice is not repeated beyond what it allows;
        // markShown at the end records each post.
        if (!disabledInfoInteractor.isNotificationRequired()) return

        // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
        val contentIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Tapping the notification opens RootActivity with the activation-info extra, which
        // handleIntent turns into a forced activation dialog.
        val backPressIntent = PendingIntent.getActivity(
            disabledInfoNotifier.context,
            DISABLED_NOTIFICATION_ID,
            Intent(disabledInfoNotifier.context, RootActivity::class.java)
                .also { it.putActivationInfoExtra() },
            contentIntentFlag,
        )

        // Auto-cancel removes the notice once tapped; the channel set here is the same one whose
        // settings were checked above.
        val notification = NotificationCompat.Builder(
            disabledInfoNotifier.context,
            PLAYBACK_CHANNEL_ID,
        ).setSmallIcon(R.drawable.ic_notification_splash_screen_dark)
            .setAutoCancel(true)
            .setContentIntent(backPressIntent)
            .clearActions()
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentTitle(disabledInfoNotifier.context.getString(R.string.background_playback_not_available_title))
            .setContentText(disabledInfoNotifier.context.getString(R.string.background_playback_not_available_description))
            .build()

        // The fixed id means a new notice replaces an earlier one, and the sign-in collector can
        // cancel it by that id.
        disabledInfoNotifier.notificationManager.notify(
            DISABLED_NOTIFICATION_ID,
            notification,
        )

        disabledInfoInteractor.markShown()
    }

    /**
     * Background playback is handled only while the player is visible; hiding it also releases
     * the background playback lock (as the UI mode plugin does for the Hidden mode).
     */
    fun handlePlayerVisibilityChanged(isPlayerVisible: Boolean) {
        isActive = isPlayerVisible
        if (!isPlayerVisible) {
            lockerController.releaseControl(BACKGROUND_PLAYBACK_LOCKER_ID)
        }
    }

    /**
     * Only the activation-info extra is acted on; any other intent is ignored.
     */
    fun handleIntent(intent: Intent) {
        when {
            intent.hasActivationInfoExtra() -> {
                scope.launch {
                    // force = true bypasses the show policy but not the already-shown flag or the
                    // info validity check.
                    showActivationInfoDialogIfNeeded(true)
                }
            }
        }
    }

    /**
     * Fails open: with the feature off, or with no info loaded yet, playback is allowed; otherwise
     * the result is info.hasSubscription.
     */
    fun isPlaybackAllowed(): Boolean {
        if (isFeatureEnabledUseCase.invoke()) {
            val info = getBackgroundPlaybackInfoUseCase.repository.backgroundPlaybackInfo.asStateFlow().value
            if (info != null) {
                return info.hasSubscription
            }
        }
        return true
    }

    /**
     * Resets wasPlayingBeforeStop and attaches the listener before starting the collectors, all of
     * which run on the shared main scope.
     */
    fun startProcessHandlingBackgroundPlayback(player: MediaSessionPlayer) {
        this.player = player
        wasPlayingBeforeStop = false
        player.addListener(playerListener)

        // On each user emission, a logged-in state cancels any posted notice, and a forced info
        // refresh runs whether the user is logged in or not.
        authorizationManager.authorizedUser
            .map { authorizationManager.isLoggedIn(false) }
            .collectIn(scope) { authState ->
                if (authState) {
                    disabledInfoNotifier.notificationManager.cancel(DISABLED_NOTIFICATION_ID)
                }
                updateBackgroundPlaybackInfo(true)
            }

        screenResultDispatcher.getResults()
            .filterIsInstance<BackgroundPlaybackActivationInfoDialogResult>()
            .onEach {
                // Runs before the managerId filter, so a result from any manager's dialog clears
                // this manager's shown flag.
                isActivationDialogShown = false
            }
            .filter { it.managerId == managerId }
            .onEach { result ->
                handleActivationResult(result)
            }
            .launchIn(scope)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle.eventFlow

        // A process event is handled only when the player is visible, playback is not allowed and
        // the login state from gidManager is false; in any other case it is dropped.
        lifecycle
            .filter {
                isActive && !isPlaybackAllowed() && !gidManager.loginState().value
            }.onEach { event ->
                handleLifecycleEvent(event, player)
            }.launchIn(scope)

        // Each new video play option triggers a non-forced info refresh; other play option types
        // are skipped.
        playerEventsHolder?.playOptions?.filterIsInstance<PlayOptions.Video>()
            ?.collectIn(scope) {
                updateBackgroundPlaybackInfo(false)
            }
    }

    private suspend fun showActivationInfoDialogIfNeeded(force: Boolean) {
        val userId = authorizationManager.authorizedUser.value?.userId
        // Order matters: an already-shown dialog blocks even a forced request, and only a
        // non-forced request consults the interactor's policy for the current user id.
        val shouldShow = when {
            isActivationDialogShown -> false
            force -> true
            else -> activationInfoInteractor.showPolicy(
                userId,
                activationInfoInteractor.displayRule,
            )
        }

        val backgroundPlaybackInfo = getBackgroundPlaybackInfoUseCase.repository.backgroundPlaybackInfo.asStateFlow().value
        // Returns before setting the shown flag, so a missing or invalid info leaves later
        // requests free to try again.
        if (!shouldShow || backgroundPlaybackInfo == null || !backgroundPlaybackInfo.isValidData) return

        isActivationDialogShown = true
        val dialog = BackgroundPlaybackActivationInfoDialog.newInstance(
            BackgroundPlaybackActivationInfoDialogArgs(
                managerId,
                backgroundPlaybackInfo,
            )
        )

        customScreenRouter.toCustomScreen(
            dialog,
            "SubscriptionInfoDialog",
        )

        // The shown state is saved per user only when the activation feature is enabled, matching
        // resetShownState on ON_STOP.
        if (activationInfoInteractor.isFeatureEnabled()) {
            activationInfoInteractor.repository.saveShown(userId)
        }

        // The content id and type are taken from the tracker's current play options and are null
        // when that is not a video.
        val video = tracker.playOptionsProvider.playOptions.value as? PlayOptions.Video
        val contentId = video?.videoId
        val contentType = video?.getContentType()
        tracker.oldAnalytics.sendEvent(OldBackgroundPlaybackEvent.ActivationInfoShown(contentId))
        tracker.analytics.trackEvent(
            BackgroundPlaybackEvent.ActivationInfoShown(
                contentId,
                contentType,
            )
        )
    }

    /**
     * ON_STOP does its work and returns; ON_START falls through to the shared tail below, which
     * releases the lock, re-prepares the player and may show the dialog.
     */
    private suspend fun handleLifecycleEvent(event: Lifecycle.Event, player: MediaSessionPlayer) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Read before the pause below; reading it after setPlayWhenReady(false) would not
                // give the state before the stop.
                wasPlayingBeforeStop = player.isPlaying
                player.setPlayWhenReady(false)
                lockerController.commandSender.sendCommand(
                    createLockerArgs(BACKGROUND_PLAYBACK_LOCKER_ID, false),
                    COMMAND_PLAYBACK_LOCK,
                )
                if (player.hasPlaybackPlugin()) {
                    player.playbackPlugin().onAppStopped()
                }
                playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.StopedByBackground)
                // A player that was already paused gets only the pause and lock steps, with no
                // interruption handling or notice.
                if (!wasPlayingBeforeStop) return
                onBackgroundPlaybackInterrupted()
                // Clearing the saved shown state lets the non-forced dialog check on the next
                // ON_START offer the dialog again.
                if (activationInfoInteractor.isFeatureEnabled()) {
                    activationInfoInteractor.repository.resetShownState()
                }
                showDisabledInfoNotificationIfNeeded()
                return
            }

            Lifecycle.Event.ON_START -> {
                playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.ResumedFromBackground)
            }

            Lifecycle.Event.ON_DESTROY -> {
                player.removeListener(playerListener)
                return
            }

            else -> return
        }

        // Example: playing, then app backgrounded and foregrounded: ON_STOP stores true and
        // pauses; ON_START releases the lock, prepares, resets the flag and asks for the dialog
        // without forcing it.
        lockerController.releaseControl(BACKGROUND_PLAYBACK_LOCKER_ID)
        player.prepare()
        if (wasPlayingBeforeStop) {
            wasPlayingBeforeStop = false
            showActivationInfoDialogIfNeeded(false)
        }
    }

    /**
     * Fire-and-forget on the manager scope, so callers do not suspend while the refresh runs.
     */
    private fun updateBackgroundPlaybackInfo(force: Boolean) {
        scope.launch {
            updateBackgroundPlaybackInfoUseCase(force)
        }
    }

    private suspend fun handleActivationResult(result: BackgroundPlaybackActivationInfoDialogResult) {
        val video = tracker.playOptionsProvider.playOptions.value as? PlayOptions.Video
        val contentId = video?.videoId
        when (result.action) {
            // With in-app payment enabled, the purchase flow handles the click and the URL is not
            // used for routing here; otherwise a blank URL ends the flow silently.
            BackgroundPlaybackActivationInfoDialogResult.ClickAction.SHOW_MORE -> {
                val contentType = video?.getContentType()
                tracker.analytics.trackEvent(
                    BackgroundPlaybackEvent.ShowMoreClicked(
                        contentId,
                        contentType,
                    )
                )
                tracker.oldAnalytics.sendEvent(OldBackgroundPlaybackEvent.ShowMoreClicked(contentId))
                if (featureProvider.isInAppSubscriptionPaymentEnabled) {
                    paidSubscriptionsInteractor.launchPurchaseFlow(
                        SubscriptionEntryPoint.BackgroundPlaybackPopup,
                        EntryPointArgs(url = result.destinationUrl),
                    )
                    return
                }
                if (result.destinationUrl.isBlank()) return

                // A signed-out user goes to authorization first and reaches payment only if that
                // result succeeds; a failed or cancelled sign-in leaves nothing further to do.
                val authState = authorizationManager.isLoggedIn(false)
                if (authState) {
                    subscriptionsRouter.toPayment(
                        result.destinationUrl,
                        SubscriptionType.RENRITEC.productCode,
                    )
                } else {
                    val authResult = authRouter.toAuthorization()
                    if (authResult.isSuccess) {
                        subscriptionsRouter.toPayment(
                            result.destinationUrl,
                            SubscriptionType.RENRITEC.productCode,
                        )
                    }
                }
            }

            // Close is only reported to the old analytics; the new tracker gets no event for it.
            BackgroundPlaybackActivationInfoDialogResult.ClickAction.CLOSE -> {
                tracker.oldAnalytics.sendEvent(OldBackgroundPlaybackEvent.CloseClicked(contentId))
            }

            else -> Unit
        }
    }

    companion object {
        private const val BACKGROUND_PLAYBACK_LOCKER_ID = "BACKGROUND_PLAYBACK_LOCKER_ID"
        private const val COMMAND_PLAYBACK_LOCK = "COMMAND_PLAYBACK_LOCK"
        private const val PLAYBACK_CHANNEL_ID = "ru.renritec.player.backgroundplay"
        /**
         * Serves as the notification id, the PendingIntent request code and the cancel target, so
         * all three stay tied to the same notice.
         */
        private const val DISABLED_NOTIFICATION_ID = 214376
    }
}
