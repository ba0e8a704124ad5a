/*
 * Publishes fetched recommendations as preview programs in an Android TV channel. Items are loaded
 * first, and nothing happens below API 26, for an empty list, or when loading fails. The channel
 * is found by name or created, and its id flows into deletion of old programs and insertion of new
 * ones. Most failures are reported through RecomsErrorLogger or Sentry2 and either stop the sync
 * or skip one item.
 */
package unnamed

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import androidx.tvprovider.media.tv.TvContractCompat
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException
import ru.renritec.tv.feature.recommendations.ClearRecommendationsException
import ru.renritec.tv.feature.recommendations.CreateRecommendationChannelException
import ru.renritec.tv.feature.recommendations.LoadRecommendationsException
import ru.renritec.tv.feature.recommendations.PublishRecommendationException
import ru.renritec.tv.feature.recommendations.ReadRecommendationChannelsException
import ru.renritec.tv.feature.recommendations.RequestRecommendationChannelBrowsableException
import ru.renritec.tv.feature.recommendations.RecomsErrorLogger
import ru.renritec.tv.feature.recommendations.RecommendationsItem

/**
 * Публикация рекомендаций в канал рекомендаций Android TV.
 */
class RecommendationsSync(
    /** Репозиторий, загружающий публикуемые рекомендации. */
    val recommendations: RecommendationsItem,
    /** Провайдер доступа к каналам рекомендаций. */
    val provider: RecommendationsProvider,
) : RecomsUpdateWorkerInit {

    /**
     * Загружает рекомендации, находит или создаёт канал рекомендаций,
     * затем очищает предыдущие публикации и вставляет новые программы.
     */
    override suspend fun syncRecommendations() {
        // Preview channels and programs need API 26 (O), so older devices return before any work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Network failures return without logging; any other load error is reported through
        // logLoadError first.
        val items = try {
            recommendations.fetchRecommendations()
        } catch (e: NetworkClientException) {
            return
        } catch (e: Exception) {
            logLoadError(e)
            return
        }
        // With no items the existing channel and its programs are left untouched.
        if (items.isEmpty()) {
            return
        }
        // The cast requires the provider to be RecommendationsProviderImpl; any other
        // implementation throws ClassCastException out of this method.
        val errorLogger = (provider as RecommendationsProviderImpl).errorLogger
        val channels = errorLogger.channels
        val context = errorLogger.context
        // Поиск канала рекомендаций или его создание
        var channelId = -1L
        run lookup@{
            val existing = try {
                // The name compared here is the same string set as the internal provider id when
                // the channel is created below.
                channels.list().find { it.name == "renritec_recommendations" }
            } catch (e: Exception) {
                RecomsErrorLogger.logError(ReadRecommendationChannelsException(e))
                return@lookup
            }
            if (existing != null) {
                // A hidden channel is asked to become browsable; if that request fails it is
                // logged and the channel is still used.
                if (!existing.isBrowsable()) {
                    try {
                        TvContractCompat.requestChannelBrowsable(context, existing.id)
                    } catch (e: Exception) {
                        RecomsErrorLogger.logError(RequestRecommendationChannelBrowsableException(e))
                    }
                }
                channelId = existing.id
            } else {
                try {
                    val pm = context.packageManager
                    val name = context.packageName
                    val icon = pm.getApplicationIcon(name).toBitmap()
                    // The new channel gets a display name, the internal id used by the lookup
                    // above, an app link and the app icon as a bitmap.
                    val builder = PreviewChannelBuilder(6.toByte())
                    builder.setDisplayName2("Рекомендует")
                    builder.setInternalProviderId("renritec_recommendations")
                    builder.setAppLinkIntentUri(Uri.parse("renritec://renritec.ru"))
                    builder.setIcon(icon)
                    val channel = builder.buildPreviewChannel()
                    // The id returned by the insert is kept for clearing and publishing programs.
                    channelId = channels.insert(channel)
                } catch (e: Exception) {
                    RecomsErrorLogger.logError(CreateRecommendationChannelException(e))
                }
            }
        }
        val chanId = if (channelId < 0) null else channelId
        if (chanId == null) {
            return
        }
        try {
            // Old programs are deleted before inserting, so each sync replaces the channel's
            // contents; if deletion fails the method stops rather than adding new programs on top
            // of old ones.
            context.contentResolver.delete(
                TvContractCompat.buildPreviewProgramsUriForChannel(chanId),
                null,
                null
            )
        } catch (e: Exception) {
            RecomsErrorLogger.logError(ClearRecommendationsException(e))
            return
        }
        // Counts processed items so each gets items.size - artificial: with 3 items they receive
        // 3, 2, 1.
        var artificial = 0
        for (item in items) {
            try {
                val body = item.toProgram(chanId, items.size - artificial)
                // A null program body is skipped without logging.
                if (body != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val contentResolver = channels.context.contentResolver
                        // A null URI from insert makes the !! throw, which the outer catch logs; a
                        // SecurityException skips the item silently.
                        ContentUris.parseId(contentResolver.insert(RecommendationsUri.uri, body.values())!!)
                    } catch (securityException: SecurityException) {
                        // без доступа к провайдеру программа пропускается
                    }
                }
            } catch (e: Exception) {
                // The failure is logged with the item id and the loop moves on to the next item.
                RecomsErrorLogger.logError(
                    PublishRecommendationException(
                        e,
                        "Не удалось опубликовать рекомендацию ${item.id}"
                    )
                )
            }
            artificial++
        }
    }

    /** Отправляет ошибку загрузки рекомендаций в журнал сбоев. */
    private fun logLoadError(e: Exception) {
        val mapped = LoadRecommendationsException(e)
        // The message, when present, is added as a breadcrumb before the exception itself is
        // captured.
        mapped.message?.let {
            Sentry2.instance.addBreadcrumb(it)
        }
        Sentry2.instance.captureException(mapped)
    }
}
