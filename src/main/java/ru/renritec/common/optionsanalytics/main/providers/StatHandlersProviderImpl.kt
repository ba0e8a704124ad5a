/*
 * Picks the stat handlers for the video now playing and builds stats from the default factories.
 * getStatHandlers asks, on the main dispatcher, whether the playing video is downloaded. If it is
 * not, handlers come from defaultFactories. If it is, the promo controller from
 * CompositeMetricsConfig decides between handlers from offlineFactories and an empty list. The
 * whole choice runs inside a profiler trace section, so its cost is measured.
 */
package ru.renritec.common.optionsanalytics.main.providers

import downloads.IsCurrentPlayingVideoDownloadedProvider
import handlers.StatHandlersProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.offlineanalytics.CompositeMetricsConfig
import ru.renritec.mutliplatform.core.platformutils.ProfilerTracer
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandler
import ru.renritec.player.analytics.options.based.core.stathandler.StatHandlerFactory

class StatHandlersProviderImpl(
    private val defaultFactories: List<StatHandlerFactory>,
    private val offlineFactories: List<StatHandlerFactory>,
    private val isCurrentPlayingVideoDownloadedProvider: IsCurrentPlayingVideoDownloadedProvider,
    private val offlineAnalyticsManagerProvider: CompositeMetricsConfig,
) :
    StatHandlersProvider {

    /**
     * Handlers are appended in factory order, each factory seeing the full stats list; with no
     * factories the result is empty.
     */
    private fun collectStats(factories: List<StatHandlerFactory>, stats: List<Stat>): ArrayList<StatHandler> {
        val statHandlers = arrayListOf<StatHandler>()
        factories.forEach { factory ->
            statHandlers.addAll(factory.createHandlers(stats))
        }
        return statHandlers
    }

    /**
     * Only defaultFactories are consulted here, so stats are built the same way whether or not the
     * video is downloaded.
     */
    override fun createStats(stats: List<Stat>): ArrayList<Stat> {
        val result = arrayListOf<Stat>()
        defaultFactories.forEach { factory ->
            result.addAll(factory.createStats(stats))
        }
        return result
    }

    override suspend fun getStatHandlers(stats: List<Stat>): List<StatHandler> {
        return ProfilerTracer.trace(ProfilerTraceKey.PLAYER_ANALYTICS_HANDLERS_CREATION.sectionName) {
            // The provider is called on Dispatchers.Main.immediate, which runs it at once without
            // redispatch when the caller is already on the main thread.
            val isCurrentPlayingVideoDownloaded= withContext(Dispatchers.Main.immediate) {
                isCurrentPlayingVideoDownloadedProvider()
            }
            return@trace if (!isCurrentPlayingVideoDownloaded) {
                // если видео не скачано, то используем обычные стат хандлеры
                collectStats(defaultFactories, stats)
            } else {
                val promoManager = offlineAnalyticsManagerProvider.getPromoController()
                // With isOfflineAllowed false a downloaded video gets no handlers at all, so no
                // stats from it are handled.
                if (promoManager.isOfflineAllowed) {
                    // если скаченные видео можно отправлять,
                    // то используем офлайн-фабрики
                    collectStats(offlineFactories, stats)
                } else {
                    // если видео скачано, но отправлять запрещено,
                    // ничего не отправляем
                    emptyList()
                }
            }
        }
    }
}
