/*
 * Fetches offline-playback info for a downloaded video by counting current downloads and passing
 * that count with the video id to the offline repository. The kind of repository result decides
 * the outcome. An ErrorResult's a() becomes the success value. An auth-required result starts
 * authorization, and a subscription result saves a channel and may open a dialog or a link; both
 * return success with null. A missing or forbidden result throws, and runCatching turns that into
 * Result.failure.
 */
package ru.renritec.player.downloadmanager.domain.downloadchecks

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult
import downloadinfo.VideoInfo
import router.AuthRouter
import router.AuthRouter.AuthRouterTarget
import router.LinkRouter
import kotlinx.coroutines.flow.first
import features.FeatureProvider
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager.DownloadedVideoExceptions.CommonException
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager.DownloadedVideoExceptions.ForbiddenException
import ru.renritec.player.downloadmanager.data.OfflineRepository
import ru.renritec.player.downloadmanager.presentation.VideoDownloadSubscriptionDialog
import ru.renritec.player.downloadmanager.presentation.VideoDownloadSubscriptionDialogArgs
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.common.navigation.routers.CustomScreenRouter

internal class GetDownloadedVideoInfoUseCase(
    private val downloadManager: RenritecVideoDownloadManager,
    private val offlineRepository: OfflineRepository,
    private val authRouter: AuthRouter,
    private val featureProvider: FeatureProvider,
    private val customScreenRouter: CustomScreenRouter,
    private val linkRouter: LinkRouter,
) : suspend (String) -> Result<VideoInfo?> {
    override suspend fun invoke(videoId: String): Result<VideoInfo?> = runCatching {
        // Downloads that are neither failed nor being removed
        val activeCount = downloadManager.observeItems().first().map { it.currentDownload.state }
            .count { it != PlayerDownloadContent.State.FAILED && it != PlayerDownloadContent.State.REMOVING }

        // If the repository result is failed or null, an IllegalStateException is thrown with
        // CommonException's toString as its message. The caller sees Result.failure, not null.
        when (val videoInfo =
            offlineRepository.getDownloadedVideoInfo(activeCount, videoId).getOrNull()
                ?: throw IllegalStateException(CommonException().toString())) {
            is DownloadedVideoInfoResult.SubscriptionInfoSuccess -> {
                // The channel is saved before the branch is chosen, so it is stored even when
                // neither navigation branch runs.
                offlineRepository.saveChannel(videoInfo.b())
                val link = videoInfo.f()
                // This when has no else. The subscriptions feature takes priority over the link,
                // and if it is disabled and the link is null or blank, nothing opens.
                when {
                    featureProvider.isSubscriptionsEnabled() -> {
                        val args = VideoDownloadSubscriptionDialogArgs(
                            videoId,
                            videoInfo.b().orEmpty(),
                            videoInfo.e(),
                            videoInfo.a().orEmpty(),
                            videoInfo.g().orEmpty(),
                            videoInfo.c().orEmpty(),
                            videoInfo.d().orEmpty()
                        )

                        customScreenRouter.toCustomScreen(
                            VideoDownloadSubscriptionDialog.create(args),
                            "SubscriptionInfoDialog"
                        )
                    }

                    !link.isNullOrBlank() -> {
                        linkRouter.openLink(link)
                    }
                }
                // The result is success with null, so the caller gets no VideoInfo after this
                // navigation.
                null
            }

            is DownloadedVideoInfoResult.ErrorResult -> videoInfo.a()
            is DownloadedVideoInfoResult.AuthRequiredResult -> {
                // As in the subscription case, this yields success with null, so the two outcomes
                // can't be told apart by the returned value.
                authRouter.authorize(AuthRouterTarget.AuthRouterTargetDefault, true)
                null
            }

            is DownloadedVideoInfoResult.ForbiddenResult -> {
                // Forbidden differs from the missing-result failure only in the message text
                // inside the IllegalStateException.
                throw IllegalStateException(ForbiddenException().toString())
            }
        }
    }
}
