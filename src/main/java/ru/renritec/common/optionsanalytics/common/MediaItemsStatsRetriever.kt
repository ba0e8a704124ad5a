/*
 * Turns the analytics settings carried by a media3 MediaItem into a flat list of Stat models for
 * options-based analytics. get moves the work onto Dispatchers.Default and delegates to getStats.
 * getStats unwraps the item's play options, keeps them only when they are a PlayOptions.Video, and
 * concatenates the converted stats and statsApi entries. The two regexes are read-only and are
 * used only while converting statsApi entries.
 */
package ru.renritec.common.optionsanalytics.common

import androidx.media3.common.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.player.analytics.options.based.core.models.Stat
import ru.renritec.player.analytics.options.based.core.resolvers.StatsRetriever
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.hasPlayOptions
import kotlin.reflect.KClass

/**
 * Класс предназначен для буквального извлечения данных аналитики из MediaItem
 *
 * NB: Накладываем зависимость на плеер и [optionsbasedanalytics] для извлечения нужных моделек
 *
 * @see PlayOptions.Video
 */
class MediaItemsStatsRetriever : StatsRetriever<MediaItem> {

    /**
     * Greedy match from the first backslash, { or " to the last backslash, " or } on a line, so
     * for the method send({"a":1}, 'Pub') it yields {"a":1}.
     */
    private val bodyRegex = "[\\\\{\"].*[\"\\\\}]".toRegex()
    /**
     * Greedy match between the first and last single quote, so the same method yields 'Pub'; the
     * quotes are stripped later.
     */
    private val publicNameRegex = "'.*'".toRegex()

    override suspend fun get(sourceItem: MediaItem?): List<Stat>? {
        return withContext(Dispatchers.Default) {
            getStats(sourceItem)
        }
    }

    override val clazz: KClass<MediaItem>
        get() = MediaItem::class

    /**
     * Returns null when the item is null, has no play options or its options are not Video.
     * Otherwise it returns a list that is empty if both sources are null or empty, with every
     * VideoStat entry placed before every VideoStatApi entry.
     */
    private fun getStats(mediaItem: MediaItem?): List<Stat>? {
        return if (mediaItem == null) {
            null
        } else {
            if (mediaItem.hasPlayOptions()) {
                val video = mediaItem.getPlayOptions() as? PlayOptions.Video
                return if (video == null) {
                    null
                } else {
                    val result: MutableList<Stat> = ArrayList()
                    result.addAll(
                        toVideoStat(video.stats)
                            .toList()
                    )
                    result.addAll(
                        toVideoStatApi(video.statsApi)
                            .toList()
                    )
                    result
                }
            } else {
                null
            }
        }
    }

    private fun toVideoStat(stats: List<PlayOptions.Video.VideoStat>?): List<Stat.VideoStat> {
        return if (stats == null) {
            emptyList()
        } else {
            stats.map { stat ->
                // videoId is left to its default value
                Stat.VideoStat(
                    stat.name,
                    stat.body,
                    stat.start,
                    stat.count,
                    stat.delay,
                    method = stat.method,
                    urlTemplate = stat.urlTemplate
                )
            }
        }
    }

    private fun toVideoStatApi(statsApi: List<PlayOptions.Video.VideoStatApi>?): List<Stat> {
        return if (statsApi == null) {
            emptyList()
        } else {
            // Entries without a method are dropped, because both body and publicName are parsed
            // out of that string; a regex that finds no match leaves its field null.
            statsApi.filter { videoStatApi ->
                videoStatApi.method != null
            }.map { videoStatApi ->
                // videoId is left to its default value
                Stat.VideoStatApi(
                    videoStatApi.name,
                    bodyRegex.find(videoStatApi.method ?: "")?.value,
                    videoStatApi.start,
                    videoStatApi.count,
                    videoStatApi.delay,
                    publicName = publicNameRegex.find(videoStatApi.method ?: "")?.value?.filter {
                        it != '\''
                    }
                )
            }
        }
    }
}
