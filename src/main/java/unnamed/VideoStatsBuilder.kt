/*
 * Turns a video's play options into a list of stat events. Each plain stat becomes a StatEvent,
 * followed by an ApiStatEvent for each API stat that has a method. Without a source item the
 * result is null. With no stats of either kind it is an empty list. The owner supplies the two
 * regexes used to read the API method.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class VideoStatsBuilder(private val owner: VideoStatsProvider, private val sourceItem: PlayOptions.Video?) {

    fun build(): ArrayList<Any>? = sourceItem?.let {
        arrayListOf<Any>().also {
            it.addAll(
                sourceItem.stats?.map { stat ->
                    StatEvent(
                        event = stat.name,
                        body = stat.body,
                        start = stat.start,
                        count = stat.count,
                        delay = stat.delay,
                        videoId = sourceItem.videoId,
                        method = stat.method,
                        urlTemplate = stat.urlTemplate
                    )
                } ?: emptyList()
            )
            // Both method and body are parsed from stat.method. Method is the whole string only if
            // owner.matcher matches all of it, otherwise null. Body is that string with single
            // quotes removed, but only when quoteMatcher matches it entirely.
            it.addAll(
                sourceItem.statsApi?.filter { it.method != null }?.map { stat ->
                    ApiStatEvent(
                        event = stat.name,
                        method = owner.matcher.matchEntire(stat.method ?: "")?.value,
                        start = stat.start,
                        count = stat.count,
                        delay = stat.delay,
                        videoId = sourceItem.videoId,
                        body = owner.quoteMatcher.matchEntire(stat.method ?: "")?.value?.filterNot { it == '\'' }
                    )
                } ?: emptyList()
            )
        }

    }
}
