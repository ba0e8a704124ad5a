/*
 * Loads TV categories, broadcast pages and channels from the API and maps the network items into
 * domain models. Every outcome is wrapped in Result, but coroutine cancellation is rethrown.
 * mapToBroadcast picks the schedule entry whose start..stop range contains a given moment, parsing
 * each timestamp with parseToMillis, and formats that entry as "HH:mm-HH:mm". The two
 * SimpleDateFormat fields are shared by every call.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.renritec.player.plugin.renritec.tv.programs.data.model.channels.NetworkBroadcastItem

/**
 * Реализация репозитория для загрузки данных о телепрограммах.
 * Здесь происходит парсинг дат и преобразование сетевых моделей в доменные.
 */
class BroadcastRepository(val api: TvProgramApi) : BroadcastDataSource {

    /**
     * The pattern reads an offset without a colon, such as +0300, so parseToMillis removes the
     * colon from inputs like +03:00 before parsing.
     */
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    val outputFormat = SimpleDateFormat("HH:mm", Locale.US)

    override suspend fun loadCategories(): Result<List<DomainCategory>> {
        return try {
            Result.success(
                api.getCategories().results.map {
                    DomainCategory(it.id, it.name)
                }
            )
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps the coroutine cancellable instead of reporting
            // cancellation as a failure Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun loadBroadcasts(
        channelId: Int,
        categoryId: String,
        cursor: String?
    ): Result<DomainBroadcastPage> {
        return try {
            // A null or empty cursor loads the first page by channel and category; otherwise the
            // cursor is requested as a full page URL.
            val response = if (cursor.isNullOrEmpty()) {
                api.getBroadcastInfo(channelId, categoryId, "tv", withEpg = true)
            } else {
                api.getBroadcastInfoByUrl(cursor, "tv", withEpg = true)
            }

            // The time is read once, so every channel on the page is matched against the same
            // moment.
            val currentTime = System.currentTimeMillis()

            // Null results count as an empty list, and distinct() drops channels that are equal by
            // equals().
            Result.success(
                DomainBroadcastPage(
                    channels = response.results.orEmpty().map { mapToBroadcast(it, currentTime) }.distinct(),
                    pageLinks = PageLinks(
                        next = response.next,
                        previous = response.previous
                    )
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun loadChannelsByIds(channelsIds: List<Int>, excludedUrl: String): Result<List<DomainChannel>> {
        return try {
            Result.success(
                coroutineScope {
                    // Each id is fetched in its own async child. If any fetch throws,
                    // coroutineScope cancels the others and the exception becomes a failure. Items
                    // for which networkResultData returns null are skipped.
                    channelsIds.map { channelId ->
                        async {
                            api.getLivestreamItem(channelId, broadcastWithEpg = true).networkResultData()
                        }
                    }.awaitAll().mapNotNull { networkBroadcastItem ->
                        networkBroadcastItem?.let { mapToBroadcast(it, System.currentTimeMillis()) }
                    }
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun parseToMillis(isoDateTime: String?): Long? {
        if (isoDateTime.isNullOrEmpty()) return null
        return try {
            // The colon is removed only after a sign and two digits, and only when two digits end
            // the string. For example, "12:00:00+03:00" becomes "12:00:00+0300", while the colons
            // in the time part stay.
            val normalizedDate = isoDateTime.replace(Regex("(?<=[+-]\\d{2}):(?=\\d{2}\$)"), "")
            inputFormat.parse(normalizedDate)?.time
        } catch (e: Throwable) {
            null
        }
    }

    fun mapToBroadcast(item: NetworkBroadcastItem, currentTimeMillis: Long): DomainChannel {
        // The range is inclusive at both ends and the first match wins. Entries whose start or
        // stop cannot be parsed never match.
        val currentProgram = item.schedule.firstOrNull { brief ->
            val start = parseToMillis(brief.start)
            val stop = parseToMillis(brief.stop)

            start != null && stop != null && currentTimeMillis in start..stop
        }

        // Start 10:00 and stop 11:30 give "10:00-11:30", in the default time zone. With no current
        // program, the text is empty.
        val timeText = if (currentProgram != null) {
            val start = parseToMillis(currentProgram.start)
            val stop = parseToMillis(currentProgram.stop)

            if (start != null && stop != null) {
                "${outputFormat.format(Date(start))}-${outputFormat.format(Date(stop))}"
            } else ""
        } else ""

        return DomainChannel(
            id = item.id,
            title = item.title,
            imageUrl = item.author.avatarUrl,
            programTime = timeText
        )
    }
}
