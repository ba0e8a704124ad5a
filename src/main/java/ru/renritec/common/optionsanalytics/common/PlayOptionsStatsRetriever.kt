/*
 * Converts a PlayOptions.Video directly into the flat Stat list used by options-based analytics,
 * tagging every produced Stat with the options' videoId. get switches to Dispatchers.Default and
 * calls getStats, which appends the converted stats followed by the converted statsApi entries.
 */
package ru.renritec.common.optionsanalytics.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.resolvers.StatsRetriever
import ru.renritec.player.playoptionsprovider.PlayOptions
import kotlin.reflect.KClass

/**
 * Класс предназначен для буквального извлечения данных аналитики из PlayOptions
 *
 * NB: Накладываем зависимость на плеер и [optionsbasedanalytics] для извлечения нужных моделек
 *
 * @see PlayOptions.Video
 */
class PlayOptionsStatsRetriever : StatsRetriever<PlayOptions.Video> {

    /**
     * Same patterns as in MediaItemsStatsRetriever: the first one captures the braced or quoted
     * body and the second one captures the single-quoted public name.
     */
    private val bodyRegex = "[\\\\{\"].*[\"\\\\}]".toRegex()
    private val publicNameRegex = "'.*'".toRegex()

    override suspend fun get(sourceItem: PlayOptions.Video?): List<Stat>? {
        return withContext(Dispatchers.Default) {
            getStats(sourceItem)
        }
    }

    override val clazz: KClass<PlayOptions.Video>
        get() = PlayOptions.Video::class

    /**
     * Null input yields null; otherwise the result is a list that is empty when both stats and
     * statsApi are null or empty.
     */
    private fun getStats(playOptions: PlayOptions.Video?): List<Stat>? {
        return if (playOptions == null) {
            null
        } else {
            val result: MutableList<Stat> = ArrayList()
            result.addAll(
                toVideoStat(playOptions.stats, playOptions.videoId)
                    .toList()
            )
            result.addAll(
                toVideoStatApi(playOptions.statsApi, playOptions.videoId)
                    .toList()
            )
            result
        }
    }

    /**
     * videoId is passed positionally after delay, together with method and urlTemplate, so every
     * VideoStat from one call carries the same videoId, which may be null.
     */
    private fun toVideoStat(stats: List<PlayOptions.Video.VideoStat>?, videoId: String?): List<Stat.VideoStat> {
        return if (stats == null) {
            emptyList()
        } else {
            stats.map { stat ->
                Stat.VideoStat(
                    stat.name,
                    stat.body,
                    stat.start,
                    stat.count,
                    stat.delay,
                    videoId,
                    stat.method,
                    stat.urlTemplate
                )
            }
        }
    }

    private fun toVideoStatApi(statsApi: List<PlayOptions.Video.VideoStatApi>?, videoId: String?): List<Stat> {
        return if (statsApi == null) {
            emptyList()
        } else {
            // Entries with a null method are skipped. body is the bodyRegex match and publicName
            // is the publicNameRegex match with all single quotes removed, so for example the
            // method x({"k":2},'Ev') gives {"k":2} and Ev.
            statsApi.filter { videoStatApi ->
                videoStatApi.method != null
            }.map { videoStatApi ->
                Stat.VideoStatApi(
                    videoStatApi.name,
                    bodyRegex.find(videoStatApi.method ?: "")?.value,
                    videoStatApi.start,
                    videoStatApi.count,
                    videoStatApi.delay,
                    videoId,
                    publicNameRegex.find(videoStatApi.method ?: "")?.value?.filter {
                        it != '\''
                    }
                )
            }
        }
    }
}
