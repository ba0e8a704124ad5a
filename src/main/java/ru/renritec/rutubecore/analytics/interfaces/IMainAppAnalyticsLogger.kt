/*
 * Declares the sink that rutubecore screens report their events to, plus a shared STUB whose every
 * method returns Unit. A holder can therefore be given a logger that records nothing. The
 * interface itself does no formatting or sending, so what goes out, and whether call order
 * matters, rests with each implementation.
 */
package ru.renritec.rutubecore.analytics.interfaces

import ru.renritec.rutubecore.analytics.FeedRecCard
import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.thememode.api.ThemeMode

/**
 * The app's screen events (profile, channel settings, comments, player, web view) as the rutubecore
 * screens report them. Written from its callers; STUB drops every event.
 */
interface IMainAppAnalyticsLogger {
    /**
     * The URL is non-null, so a caller with no URL cannot report this event.
     */
    fun onShowWebView(url: String)
    fun onUploadTabShowed()
    fun onScreenSettings()
    fun onProfileLogout()
    /**
     * Gender and birth date come as plain strings, and no format is enforced here.
     */
    fun onProfileSaveClick(gender: String, birthDate: String)
    fun onProfileChangeEmailClick()
    fun onProfileChangeEmailSuccess()
    fun onProfileChangeEmailError()
    /**
     * The password flag is the only context this click carries.
     */
    fun onProfileChangePasswordClick(hasPassword: Boolean)
    fun onProfileChangePasswordSuccess()
    fun onProfileChangePasswordError()
    /**
     * Takes the theme enum itself, so each implementation chooses how to name the mode.
     */
    fun onSelectedThemeMode(mode: ThemeMode)
    fun onChannelSettingsClick()
    fun onChannelDeleteClick()
    fun onChannelDeleteCancelClick()
    fun onChannelDeleteOkClick()
    fun onChannelSettingsDonateClick()
    fun onChannelSettingsOfficialStatusClick()
    /**
     * Carries the title text as given, and nothing here limits its length.
     */
    fun onChannelSettingsNameChanged(title: String)
    fun onChannelSettingsDescriptionChanged(description: String)
    fun onAvatarChanged()
    fun onBackgroundChanged()
    /**
     * The start, try-to-send and send-fail events all carry the video id, and the last two also
     * carry the comment text, so an implementation can match a failure to its attempt.
     */
    fun onCommentStart(videoId: String)
    fun onCommentTryToSend(videoId: String, text: String)
    fun onCommentSendFail(videoId: String, text: String)
    fun onVideoResourceClick(videoId: String, source: String, title: String)
    fun onShareClick(videoId: String)
    /**
     * The source is the typed SourceFrom here, whereas onVideoResourceClick takes its source as a
     * plain string.
     */
    fun onAddWatchLaterClick(videoId: String, sourceFrom: SourceFrom, added: Boolean)
    fun onFragmentDescriptionClose()
    /**
     * Both ids are nullable, so a close can be reported with no video or author known.
     */
    fun onTvProgramClose(videoId: String?, authorId: Int?)
    /**
     * There are no default values, so every caller supplies all five flags; only originType and
     * authorId may be null.
     */
    fun onVideoPlay(
        videoId: String,
        isLive: Boolean,
        isShorts: Boolean,
        isBackground: Boolean,
        fromPush: Boolean,
        originType: String?,
        authorId: Int?
    )
    fun onVideoFinish(videoId: String)
    /**
     * Named like a setter but declared like the other events, and the STUB keeps nothing from it.
     */
    fun setPlayerLoadedSource(sourceFrom: SourceFrom)
    /**
     * Receives all cards in one call, and an empty list is allowed by the signature.
     */
    fun recBlockFeedShowed(cards: List<FeedRecCard>)
    /**
     * videoId is the only nullable argument, so a subscription change can be reported without a
     * video.
     */
    fun onSubscriptionChangedNotification(source: String, channelId: String, videoId: String?, subscriptionType: String)
    /**
     * Type and action are free strings with no set of allowed values here.
     */
    fun onStubEvent(type: String, action: String)
    /** A subscribe/unsubscribe button click from [source]; [isSubscribe] is the action the click performs. */
    fun logSubscriptionClick(source: SubscriptionsSource, authorId: Long, isSubscribe: Boolean)
    /** A click on an author (channel) block, with the context of the screen it sits on. */
    fun logAuthorClick(
        authorUrl: String,
        videoId: String?,
        authorId: String,
        title: String?,
        videoTitle: String?,
        categoryId: String?,
        sourceFrom: String?,
        screenSlug: String?,
        channelId: String,
        playlistId: String?,
        isLive: Boolean,
        isShorts: Boolean,
        isOfficial: Boolean,
        position: Int?,
        isSubscribed: Boolean,
        fromPlayer: Boolean,
        shelveId: String?,
        shelvePosition: Int?,
        originType: String?,
        ownerId: String,
        elementName: String,
        isAdult: Boolean,
        contentType: String?,
    )

    /**
     * Reached from Kotlin as IMainAppAnalyticsLogger.STUB.
     */
    companion object {
        // One shared object whose overrides are expression bodies returning Unit, so no argument
        // is read, checked or stored. Every method added to the interface needs an override here,
        // or this object stops compiling.
        val STUB: IMainAppAnalyticsLogger = object : IMainAppAnalyticsLogger {
            override fun onShowWebView(url: String) = Unit
            override fun onUploadTabShowed() = Unit
            override fun onScreenSettings() = Unit
            override fun onProfileLogout() = Unit
            override fun onProfileSaveClick(gender: String, birthDate: String) = Unit
            override fun onProfileChangeEmailClick() = Unit
            override fun onProfileChangeEmailSuccess() = Unit
            override fun onProfileChangeEmailError() = Unit
            override fun onProfileChangePasswordClick(hasPassword: Boolean) = Unit
            override fun onProfileChangePasswordSuccess() = Unit
            override fun onProfileChangePasswordError() = Unit
            override fun onSelectedThemeMode(mode: ThemeMode) = Unit
            override fun onChannelSettingsClick() = Unit
            override fun onChannelDeleteClick() = Unit
            override fun onChannelDeleteCancelClick() = Unit
            override fun onChannelDeleteOkClick() = Unit
            override fun onChannelSettingsDonateClick() = Unit
            override fun onChannelSettingsOfficialStatusClick() = Unit
            override fun onChannelSettingsNameChanged(title: String) = Unit
            override fun onChannelSettingsDescriptionChanged(description: String) = Unit
            override fun onAvatarChanged() = Unit
            override fun onBackgroundChanged() = Unit
            override fun onCommentStart(videoId: String) = Unit
            override fun onCommentTryToSend(videoId: String, text: String) = Unit
            override fun onCommentSendFail(videoId: String, text: String) = Unit
            override fun onVideoResourceClick(videoId: String, source: String, title: String) = Unit
            override fun onShareClick(videoId: String) = Unit
            override fun onAddWatchLaterClick(videoId: String, sourceFrom: SourceFrom, added: Boolean) = Unit
            override fun onFragmentDescriptionClose() = Unit
            override fun onTvProgramClose(videoId: String?, authorId: Int?) = Unit
            // Must repeat the interface's seven parameters with the same types and nullability.
            override fun onVideoPlay(
                videoId: String,
                isLive: Boolean,
                isShorts: Boolean,
                isBackground: Boolean,
                fromPush: Boolean,
                originType: String?,
                authorId: Int?
            ) = Unit
            override fun onVideoFinish(videoId: String) = Unit
            override fun setPlayerLoadedSource(sourceFrom: SourceFrom) = Unit
            override fun recBlockFeedShowed(cards: List<FeedRecCard>) = Unit
            override fun onSubscriptionChangedNotification(source: String, channelId: String, videoId: String?, subscriptionType: String) = Unit
            override fun onStubEvent(type: String, action: String) = Unit
            override fun logSubscriptionClick(source: SubscriptionsSource, authorId: Long, isSubscribe: Boolean) = Unit
            // All 23 parameters must match the interface in order and type. Nullable ones such as
            // videoId and position stay nullable here too.
            override fun logAuthorClick(
                authorUrl: String, videoId: String?, authorId: String, title: String?, videoTitle: String?,
                categoryId: String?, sourceFrom: String?, screenSlug: String?, channelId: String, playlistId: String?,
                isLive: Boolean, isShorts: Boolean, isOfficial: Boolean, position: Int?, isSubscribed: Boolean,
                fromPlayer: Boolean, shelveId: String?, shelvePosition: Int?, originType: String?, ownerId: String,
                elementName: String, isAdult: Boolean, contentType: String?,
            ) = Unit
        }
    }
}
