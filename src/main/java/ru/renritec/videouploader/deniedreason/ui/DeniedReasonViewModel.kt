/*
 * Drives the screen explaining why a video was denied. The reason comes from the injected args
 * through getDeniedReason and is mapped to one of two link types. Each link click first sends a
 * matching analytics event and then opens the link in the app. Dependencies are lateinit fields,
 * so they must be injected before any handler runs; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
package ru.renritec.videouploader.deniedreason.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.multiplatform.navigation.LinkRouter
import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker
import ru.renritec.videouploader.core.model.DeniedVideoReason

@HiltViewModel
internal class DeniedReasonViewModel @Inject constructor() : ViewModel() {

    @Inject
    internal lateinit var backRouter: BackRouter

    @Inject
    internal lateinit var linkRouter: LinkRouter

    @Inject
    internal lateinit var uploadVideoAnalyticsTracker: UploadVideoAnalyticsTracker

    @Inject
    internal lateinit var deniedReasonArgs: DeniedReasonArgs

    fun onBackClick() {
        backRouter.back()
    }

    fun onSupportBtnClick() {
        sendHelpClickToAnalytics()
        // Ends in an exception once the analytics event is sent.
        throw NullPointerException()
    }

    /**
     * Routes the eleven listed reasons to the agreement link and the four listed after them to the
     * taboo link. Any other reason, and a null reason, does nothing.
     */
    fun onLinkClick() {
        when (getDeniedReason()) {
            DeniedVideoReason.MedAbuse,
            DeniedVideoReason.DrugAbuse,
            DeniedVideoReason.HackAbuse,
            DeniedVideoReason.MagicAbuse,
            DeniedVideoReason.PolitAbuse,
            DeniedVideoReason.TerrorAbuse,
            DeniedVideoReason.CryptoAbuse,
            DeniedVideoReason.DeleteAsSpam,
            DeniedVideoReason.EducationAbuse,
            DeniedVideoReason.IllegalContent,
            DeniedVideoReason.ModerDeleteVideo,
            -> onAgreementLinkClick()

            DeniedVideoReason.ObsceneVideo,
            DeniedVideoReason.GamblingAbuse,
            DeniedVideoReason.ShockingContentSimple,
            DeniedVideoReason.FinancialAbuse,
            -> onTabooLinkClick()

            else -> Unit
        }
    }

    fun onTabooLinkClick() {
        handleDeniedReasonLinkClick(LinkType.Taboo("https://renritec.ru/info/taboo_agreement/"))
    }

    fun onAgreementLinkClick() {
        handleDeniedReasonLinkClick(LinkType.Agreement("https://renritec.ru/info/agreement/"))
    }

    /**
     * The elvis return runs while the arguments are evaluated, so a null reason skips the tracker
     * call entirely.
     */
    fun sendHelpClickToAnalytics() {
        uploadVideoAnalyticsTracker.onDeniedReasonHelpClick(
            videoId = deniedReasonArgs.videoId,
            reason = getDeniedReason() ?: return,
        )
    }

    /**
     * A null reason stops here, before both the analytics call and navigation. Analytics is always
     * sent before toLink is called.
     */
    fun handleDeniedReasonLinkClick(link: LinkType) {
        val deniedVideoReason = getDeniedReason() ?: return

        when (link) {
            is LinkType.Taboo -> {
                uploadVideoAnalyticsTracker.onDeniedReasonTabooClick(
                    videoId = deniedReasonArgs.videoId,
                    reason = deniedVideoReason,
                )

            }

            is LinkType.Agreement -> {
                uploadVideoAnalyticsTracker.onDeniedReasonAgreementClick(
                    videoId = deniedReasonArgs.videoId,
                    reason = deniedVideoReason,
                )
            }
        }

        linkRouter.toLink(url = link.url, openInApp = true)
    }

    fun getDeniedReason(): DeniedVideoReason? =
        DeniedVideoReason.fromCode(deniedReasonArgs.deniedVideoReasonId)

    /**
     * Because the class is sealed, the when in handleDeniedReasonLinkClick needs no else branch;
     * adding a subtype forces a new branch there.
     */
    sealed class LinkType(val url: String) {
        class Taboo(url: String) : LinkType(url)
        class Agreement(url: String) : LinkType(url)
    }

    companion object
}
