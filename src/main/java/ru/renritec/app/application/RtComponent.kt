/*
 * Declares the injection entry points of the application's object graph. It has one inject
 * overload for each service, receiver, presenter, popup or manager that is filled through a member
 * call. It also has getters that hand out the push, analytics, foreground-tracking, advertising
 * and configuration objects. No implementation is in this file. Because every overload has the
 * same name, the compiler picks the target by the static type of the argument.
 */
package ru.renritec.app.application

import ru.renritec.app.config.AppConfig
import ru.renritec.app.manager.advertising.AdvertisingManager
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.app.manager.location.custom.BeaconMessageReceiver
import ru.renritec.app.manager.location.custom.LocationUpdatesService
import ru.renritec.app.manager.location.custom.LocationUploaderIntentService
import ru.renritec.app.manager.push.OneSignalInitService
import ru.renritec.app.manager.push.OneSignalPushHandler
import ru.renritec.app.manager.push.PushManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.adapter.feed.ad.AdCellPresenter
import ru.renritec.app.ui.adapter.feed.card.CardPresenter
import ru.renritec.app.ui.adapter.feed.cardfilm.CardFilmPresenter
import ru.renritec.app.ui.adapter.feed.profile.ProfileCellPresenter
import ru.renritec.app.ui.adapter.feed.subscriptions.SubscriptionsCellPresenter
import ru.renritec.app.ui.adapter.feed.video.VideoResourcePresenter
import ru.renritec.app.ui.fragment.auth.email.EmailPresenter
import ru.renritec.app.ui.fragment.auth.login.LoginPresenter
import ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordPresenter
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewPresenter
import ru.renritec.app.ui.fragment.auth.phone.PhoneMainPresenter
import ru.renritec.app.ui.fragment.auth.phone.login.PhoneLoginPresenter
import ru.renritec.app.ui.fragment.auth.phone.register.PhoneRegisterPresenter
import ru.renritec.app.ui.fragment.auth.phone.remind.PhoneRemindPresenter
import ru.renritec.app.ui.fragment.auth.recovery.RecoveryPresenter
import ru.renritec.app.ui.fragment.auth.recovery.changepassword.ChangePasswordPresenter
import ru.renritec.app.ui.fragment.auth.recovery.secondStep.RecoveryEmailSecondStepPresenter
import ru.renritec.app.ui.fragment.auth.register.RegisterPresenter
import ru.renritec.app.ui.fragment.auth.registrationCompletion.RegistrationCompletionPresenter
import ru.renritec.app.ui.fragment.comments.CommentsPresenter
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup
import ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup
import ru.renritec.app.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.fragment.main.MainPresenter
import ru.renritec.app.ui.fragment.player.PlayerAppPresenter
import ru.renritec.app.ui.fragment.profile.ProfileSettingsPresenter
import ru.renritec.app.ui.fragment.profile.passchange.PassChangePresenter
import ru.renritec.app.ui.fragment.profile.uploadvideo.UploadVideoPresenter
import ru.renritec.app.ui.fragment.search.SearchPresenter
import ru.renritec.app.ui.fragment.settings.SettingsFragmentPresenter
import ru.renritec.app.ui.fragment.settings.social.SocialConnectPresenter
import ru.renritec.app.ui.fragment.sync.SyncFragmentPresenter
import ru.renritec.app.ui.fragment.tabs.TabsFragmentPresenter
import ru.renritec.app.ui.fragment.video.description.VideoDescriptionPresenter
import ru.renritec.app.ui.fragment.video.loading.VideoLoadingPresenter
import ru.renritec.app.ui.fragment.video.poll.PoolPresenter
import ru.renritec.app.ui.fragment.video.poll.states.video.PoolVideoPresenter
import ru.renritec.app.ui.fragment.web.BrowserFragmentPresenter

/**
 * Silences unused-declaration warnings for the members of this interface.
 */
@Suppress("unused")
interface RtComponent {

    /**
     * Background-side targets: each call takes an instance that already exists and fills it, so
     * these classes need no constructor arguments from the component.
     */
    fun inject(oneSignalInitService: OneSignalInitService)
    fun inject(receiver: BeaconMessageReceiver)
    fun inject(locationUploaderIntentService: LocationUploaderIntentService)
    fun inject(locationUpdatesService: LocationUpdatesService)

    /**
     * Each inject returns Unit and changes the target in place, so a caller keeps its own
     * reference instead of receiving a new object.
     */
    fun inject(rootPresenter: RootPresenter)

    // Adapter cell package

    fun inject(adCellPresenter: AdCellPresenter)
    /**
     * There is one overload per concrete cell type. A reference typed only as a common supertype,
     * if one exists, matches none of these overloads and fails to compile.
     */
    fun inject(cardPresenter: CardPresenter)
    fun inject(cardFilmPresenter: CardFilmPresenter)
    fun inject(profileCellPresenter: ProfileCellPresenter)
    fun inject(subscriptionsCellPresenter: SubscriptionsCellPresenter)
    fun inject(videoResourcePresenter: VideoResourcePresenter)

    // Auth package

    fun inject(emailPresenter: EmailPresenter)
    /**
     * A new auth screen needs its own overload here, because there is no generic inject(Any) to
     * fall back on.
     */
    fun inject(loginPresenter: LoginPresenter)
    fun inject(passMediaRestorePasswordPresenter: PassMediaRestorePasswordPresenter)
    fun inject(passMediaWebViewPresenter: PassMediaWebViewPresenter)
    fun inject(phoneMainPresenter: PhoneMainPresenter)
    fun inject(phoneLoginPresenter: PhoneLoginPresenter)
    fun inject(phoneRegisterPresenter: PhoneRegisterPresenter)
    fun inject(phoneRemindPresenter: PhoneRemindPresenter)
    fun inject(recoveryPresenter: RecoveryPresenter)
    fun inject(changePasswordPresenter: ChangePasswordPresenter)
    /**
     * The parameter name differs from RecoveryEmailSecondStepPresenter, but only the type decides
     * which overload is chosen.
     */
    fun inject(recoveryEmailPresenter: RecoveryEmailSecondStepPresenter)
    fun inject(registerPresenter: RegisterPresenter)
    fun inject(registrationCompletionPresenter: RegistrationCompletionPresenter)

    // Comments and dialogs packages

    fun inject(commentsPresenter: CommentsPresenter)
    /**
     * The popups are injection targets themselves, not through a presenter, unlike the presenter
     * targets around them.
     */
    fun inject(authPopup: AuthPopup)
    fun inject(playlistPopup: PlaylistPopup)

    // Feed package

    fun inject(feedPresenter: FeedPresenter)

    // Main package

    fun inject(mainPresenter: MainPresenter)
    /**
     * The section comments only group the overloads and have no effect on overload resolution.
     */
    fun inject(playerFragmentPresenter: PlayerAppPresenter)

    // Profile package

    fun inject(profileSettingsPresenter: ProfileSettingsPresenter)
    fun inject(passChangePresenter: PassChangePresenter)
    fun inject(uploadVideoPresenter: UploadVideoPresenter)

    // Search package

    fun inject(searchPresenter: SearchPresenter)

    // Settings package

    fun inject(settingsFragmentPresenter: SettingsFragmentPresenter)
    fun inject(socialConnectPresenter: SocialConnectPresenter)

    // Sync package

    fun inject(syncFragmentPresenter: SyncFragmentPresenter)

    // Tabs package

    fun inject(tabsPresenter: TabsFragmentPresenter)

    // Video package

    fun inject(videoDescriptionPresenter: VideoDescriptionPresenter)
    fun inject(videoLoadingPresenter: VideoLoadingPresenter)

    // Video pool package

    fun inject(poolPresenter: PoolPresenter)
    /**
     * PoolPresenter and PoolVideoPresenter sit in nested packages but need separate overloads,
     * since each parameter type is distinct.
     */
    fun inject(poolVideoPresenter: PoolVideoPresenter)

    // Fragment

    fun inject(browserFragmentPresenter: BrowserFragmentPresenter)

    // Manager

    fun inject(syncManager: SyncManager)
    /**
     * These managers are also filled through member injection, like the UI targets above.
     */
    fun inject(oneSignalPushHandler: OneSignalPushHandler)

    // Getters to managers
    fun getPushManager(): PushManager
    /**
     * The getters give code that does not call inject direct access to these objects. Whether
     * repeated calls return the same instance is up to the implementation.
     */
    fun getAnalyticsManager(): AnalyticsManager
    fun getForegroundTracker(): ForegroundBackgroundTracker
    fun getAdvertisingManager(): AdvertisingManager
    /**
     * AppConfig is the type that DebugAppConfig implements; which implementation is returned is
     * decided by whatever implements this interface.
     */
    fun getAppConfig(): AppConfig
}
