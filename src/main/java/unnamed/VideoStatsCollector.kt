package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Builds a list of stat events from a player state's play options. It returns null when the state
 * is null, has no play options, or the options are not Video. Entries from stats come first, as
 * VideoStatEvent, followed by entries from statsApi as VideoStatApiEvent; each event carries the
 * video id.
 */
class VideoStatsCollector(
    private val owner: StatsMatchers,
    private val sourceItem: PlayerState?
) {

    fun collect(): ArrayList<Any>? {
        val item = sourceItem
        if (item != null && PlayOptionsMapper.hasPlayOptions(item)) {
            return when (val playOptions = PlayOptionsMapper.getPlayOptions(item)) {
                is PlayOptions.Video -> {
                    val result = arrayListOf<Any>()
                    
                    // A null stats list contributes nothing.
                    val stats = playOptions.stats?.map { 
                        VideoStatEvent(
                            action = it.name,
                            requestMethod = it.method,
                            requestUrl = it.urlTemplate,
                            trigger = it.body,
                            count = it.count,
                            tillEnd = it.delay,
                            startTime = it.start,
                            videoId = playOptions.videoId
                        )
                    } ?: emptyList()
                    result.addAll(stats)
                    
                    // Entries with a null method are dropped. For the rest, calledRecently and
                    // requestMethod are the first matches of the owner's two regexes in the method
                    // string, or null when a regex finds no match. A match such as 'abc' becomes
                    // abc.
                    val statsApi = playOptions.statsApi?.filter { it.method != null }?.map {
                        VideoStatApiEvent(
                            action = it.name,
                            calledRecently = owner.calledRecentlyRegex.find(it.method.orEmpty())?.value,
                            startTime = it.start,
                            count = it.count,
                            tillEnd = it.delay,
                            videoId = playOptions.videoId,
                            // Single quotes are stripped from the matched value
                            requestMethod = owner.requestMethodRegex.find(it.method.orEmpty())?.value?.filter { it != '\'' }
                        )
                    } ?: emptyList()
                    result.addAll(statsApi)
                    
                    result
                }
                else -> null
            }
        }
        // Reached when the state is null or has no play options.
        return null
    }
}
