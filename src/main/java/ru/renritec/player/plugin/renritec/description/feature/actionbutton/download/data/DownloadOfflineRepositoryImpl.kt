/*
 * Backs the offline-download feature with two show-once flags, a subscription check and image
 * prefetching. The tooltip and popup flags are kept in one unencrypted preferences store and read
 * false until their mark method sets them. The subscription check maps the HTTP status of the data
 * source's response to a result: success means no subscription is needed, and 404 carries the
 * required subscription in its body.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import com.russhwolf.settings.boolean
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.DownloadOfflineRepository.DownloadSubscriptionResult
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.model.PangolinErrorResponse
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.model.RequiredDownloadSubscriptionInfo
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.data.source.DownloadDataSource

internal class DownloadOfflineRepositoryImpl(
    settingsProvider: SettingsProvider,
    private val dataSource: DownloadDataSource,
    private val applicationContext: Context
) : DownloadOfflineRepository {

    /**
     * Both show-once flags are read and written through this one named store.
     */
    private val storage = settingsProvider.sharedPreferencesSettings(
        KEY_OFFLINE_DOWNLOAD_STORAGE,
        isEncrypted = false
    )

    /**
     * Each read and write of this delegated property goes to the store under this key, and it
     * reads false while the key is absent.
     */
    private var hasBeenShownTooltip: Boolean by storage.boolean(
        IS_TOOLTIP_HAS_BEEN_SHOWN,
        defaultValue = false
    )

    private var hasBeenShownPopup: Boolean by storage.boolean(
        IS_POPUP_HAS_BEEN_SHOWN,
        defaultValue = false
    )

    /**
     * Builds a Coil request for the url and runs it through the shared image loader, discarding
     * the result; a null url is passed to Coil as it is.
     */
    override suspend fun prefetchImage(url: String?) {
        ImageRequest.Builder(applicationContext).data(url).build().run {
            Coil.imageLoader(applicationContext).execute(this)
        }
    }

    override fun markTooltipShown() {
        hasBeenShownTooltip = true
    }

    fun shouldShowTooltip(): Boolean = !hasBeenShownTooltip

    override suspend fun getRequiredSubscriptionForDownload(
        videoId: String,
        subscriptionType: Int
    ): Result<DownloadSubscriptionResult> = runCatching {
        val response = dataSource.checkDownloadSubscription(videoId, subscriptionType)
        when {
            response.status.isSuccess() -> {
                DownloadSubscriptionResult.NoSubscriptionRequired
            }

            // A 404 is not treated as an error: its body is decoded as the error envelope whose
            // data describes the subscription the video needs.
            response.status == HttpStatusCode.NotFound -> {
                val errorResponse =
                    response.body<PangolinErrorResponse<RequiredDownloadSubscriptionInfo>>()
                errorResponse.data.let { errorData ->
                    DownloadSubscriptionResult.RequiredSubscription(
                        title = errorData.title,
                        description = errorData.description ?: "",
                        price = errorData.price,
                        currency = errorData.currency,
                        period = errorData.period,
                        id = errorData.id
                    )
                }
            }

            else -> {
                // Any other status throws IllegalStateException with the status text, which
                // runCatching turns into a failed Result.
                error(response.status.description)
            }
        }
    }.onFailure {
        // Cancellation is propagated instead of being wrapped into the result
        if (it is CancellationException) throw it
    }

    override fun shouldShowPopup(): Boolean = !hasBeenShownPopup

    override fun markPopupShown() {
        hasBeenShownPopup = true
    }

    private companion object {
        const val KEY_OFFLINE_DOWNLOAD_STORAGE = "OFFLINE_DOWNLOAD_STORAGE"
        const val IS_TOOLTIP_HAS_BEEN_SHOWN = "IS_TOOLTIP_HAS_BEEN_SHOWN"
        const val IS_POPUP_HAS_BEEN_SHOWN = "IS_POPUP_HAS_BEEN_SHOWN"
    }
}
