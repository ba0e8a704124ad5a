// Written from its caller (GetCurrentSubscriptionIsSupportedDownloadingUseCase): the description's download check over the
// download manager's repository, which asks the host about the video and the user's current downloads.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data

import android.content.Context
import ru.renritec.player.downloadmanager.data.DownloadOfflineRepositoryImpl
import ru.renritec.player.downloadmanager.data.model.UniversalDownloadSubscriptionResponse

internal class OfflineRepository(
    private val repository: DownloadOfflineRepositoryImpl,
    val context: Context,
) {

    /** The host's answer for [videoId] with [downloadsCount] downloads held; a failed request is a failed result. */
    suspend fun checkAccess(downloadsCount: Int, videoId: String): Result<OfflineAccessResult> =
        repository.getRequiredInfoForDownloadFromDescription(videoId, downloadsCount).mapCatching { response ->
            when (response) {
                is UniversalDownloadSubscriptionResponse.NotRequired -> OfflineAccessResult.Allowed
                is UniversalDownloadSubscriptionResponse.Subscription -> OfflineAccessResult.RequiredSubscription(
                    title = response.title,
                    imageUrl = response.imageUrl,
                    description = response.description,
                    primaryButtonText = response.urlTitle,
                    secondaryButtonText = null,
                    link = response.url,
                )
                // The description's request does not answer this (a 401 is a failure there).
                UniversalDownloadSubscriptionResponse.AuthRequired -> error("authorization required")
            }
        }
}
