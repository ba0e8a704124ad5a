/*
 * Keeps the Android TV Watch Next shelf in line with stored items and player progress.
 * Construction starts two coroutines on an IO scope: a sync of the stored shelf, and a collector
 * that turns each change of play options or position into updateWatchNext, which replaces any
 * pending update job with a new WatchNextUpdateLambda. saveItem and removeItem change storage
 * first, then write the matching row through the ContentResolver, then reload entries. Rows are
 * matched to items by internal_provider_id, found by scanning every program.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.tvprovider.media.tv.TvContractCompat
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.tv.feature.watchnext.WatchNextItem
import ru.renritec.tv.feature.watchnext.WatchNextStorage as WearRepository
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as Lifecycle
import ru.renritec.player.tv.PlayerController
import androidx.tvprovider.media.tv.WatchNextProgram as q6g
import androidx.tvprovider.media.tv.WatchNextProgram.Builder as p6g
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms as WatchNextContract

class WatchNextRepository(val lifecycle: Lifecycle,
    val wearRepository: WearRepository,
    val playerController: PlayerController,
    application: Context
) {
    /**
     * Its current value is passed into each WatchNextUpdateParams built by updateWatchNext.
     */
    var needsSync = false
    val contentResolver: ContentResolver = application.contentResolver
    /**
     * Holds only the most recent update job; updateWatchNext cancels it before deciding whether to
     * launch another.
     */
    var positionJob: Job? = null
    /**
     * SupervisorJob keeps a failing child, such as one update, from cancelling the other
     * coroutines in this scope.
     */
    val job: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Both coroutines start at construction: the sync of the stored shelf and the player's progress.
     */
    init {
        job.launch { WatchNextSyncCoroutine(this@WatchNextRepository)() }
        // The combined flow emits Unit and carries no data; syncPlaybackPosition reads both
        // current values itself on every emission.
        job.launch { combine(lifecycle.playOptions, lifecycle.playerCurrentPositionSec) { _, _ -> }.collect { syncPlaybackPosition(this@WatchNextRepository) } }
    }

    companion object {

        @JvmStatic
        public fun syncPlaybackPosition(repo: WatchNextRepository) {
            val currentOptions = repo.lifecycle.playOptions.value
            val video = currentOptions as? PlayOptions.Video
            // Seconds are converted to milliseconds, for example 90 s becomes 90000 ms.
            val seconds = (repo.lifecycle.playerCurrentPositionSec.value as Number).toLong()
            val position = TimeUnit.SECONDS.toMillis(seconds)
            // Non-video options give a null video, so the call only cancels the pending update
            // job.
            repo.updateWatchNext(video, position)
        }

        @JvmStatic
        public fun toContentValues(item: WatchNextItem, existingProgram: q6g?): ContentValues {
            // An existing program is copied into the builder so fields not set below keep their
            // stored values.
            val builder = if (existingProgram != null) {
                p6g(existingProgram)
            } else {
                // A new program gets type, Watch Next type and poster aspect ratio 0 and uses the
                // item id as content id.
                p6g().also {
                    it.setType(0)
                    it.setWatchNextType(0)
                    it.setPosterArtAspectRatio(0)
                    it.setContentId(item.id)
                }
            }

            builder.setLastEngagementTimeUtcMillis(item.lastEngagementTimeUtcMillis)
            // toInt keeps only the low 32 bits, so millisecond values beyond Int range wrap.
            builder.setLastPlaybackPositionMillis(item.positionMs.toInt())
            builder.setDurationMillis(item.durationMs.toInt())
            builder.setTitle(item.title)
            // A null description is written as an empty string.
            builder.setDescription(item.description ?: "")
            builder.setPosterArtUri(Uri.parse(item.imageUrl))
            builder.setIntentUri(Uri.parse(item.launcherIntent()))
            builder.setInternalProviderId(item.id)

            return builder.build().toContentValues()
        }
    }

    suspend fun saveItem(item: WatchNextItem) {
        // The provider row is only written and entries reloaded when this storage call returns
        // true.
        val changed = wearRepository.removeItem(item)
        if (changed) {
            upsertProgram(item)
            syncItems()
        }
    }

    fun findProgram(id: String): q6g? {
        // Loads every Watch Next program and compares internal_provider_id with the id; returns
        // null when none matches.
        return queryPrograms().firstOrNull { program ->
            program.toContentValues().getAsString("internal_provider_id") == id
        }
    }

    suspend fun syncItems() {
        // Any Throwable from loading is discarded, so callers continue after a failed reload.
        try {
            wearRepository.loadEntries()
        } catch (_: Throwable) {
        }
    }

    fun queryPrograms(): ArrayList<q6g> {
        val programs = ArrayList<q6g>()
        val contentUri = WatchNextContract.CONTENT_URI
        val projection = q6g.PROJECTION
        val cursor = contentResolver.query(contentUri, projection, null, null, null)

        // A null cursor yields an empty list; use closes the cursor after reading.
        if (cursor != null) {
            cursor.use {
                while (it.moveToNext()) {
                    programs.add(q6g.fromCursor(it))
                }
            }
        }

        return programs
    }

    suspend fun removeItem(id: String) {
        // Nothing happens unless storage reports the item was removed.
        val removed = wearRepository.removeItemById(id)
        if (removed) {
            val existingProgram = findProgram(id)
            if (existingProgram != null) {
                // A missing _id falls back to -1 when building the delete URI.
                val asLong = existingProgram.toContentValues().getAsLong("_id") ?: -1L
                val programUri = TvContractCompat.buildWatchNextProgramUri(asLong)
                contentResolver.delete(programUri, null, null)
            }
            // Entries are reloaded even when no matching program row existed.
            syncItems()
        }
    }

    fun updateWatchNext(video: PlayOptions.Video?, position: Long) {
        // Cancelled first, so at most one update job runs and an invalid video still stops the
        // previous one.
        positionJob?.cancel(null)

        if (video != null) {
            val durationMs = video.duration?.let { TimeUnit.SECONDS.toMillis(it) }
            if (durationMs != null) {
                // A duration of zero or less counts as absent and no job is launched; for example
                // 120 s becomes 120000 ms and is used.
                val duration = if (durationMs <= 0) null else durationMs

                if (duration != null) {
                    // The live flag is true for every liveType other than NotLive.
                    val updateParams = WatchNextUpdateParams(
                        video.videoId,
                        video.title,
                        video.description,
                        video.thumbnailUrl,
                        position,
                        duration,
                        video.liveType != PlayOptions.Video.VideoLiveType.NotLive,
                        needsSync
                    )
                    val coroutine = WatchNextUpdateLambda(updateParams, this)
                    positionJob = job.launch(block = coroutine)
                }
            }
        }
    }

    fun upsertProgram(item: WatchNextItem) {
        val existingProgram = findProgram(item.id)

        // With no matching row, a fresh program is inserted.
        if (existingProgram == null) {
            val values = toContentValues(item, null)
            contentResolver.insert(WatchNextContract.CONTENT_URI, values)
        } else {
            // A browsable value of 1 updates the row in place, keeping its other fields; any other
            // value, null included, takes the delete path.
            val isBrowsable = existingProgram.toContentValues().getAsInteger("browsable") == 1

            if (isBrowsable) {
                val asLong = existingProgram.toContentValues().getAsLong("_id") ?: -1L
                val programUri = TvContractCompat.buildWatchNextProgramUri(asLong)
                val values = toContentValues(item, existingProgram)
                contentResolver.update(programUri, values, null, null)
            } else {
                val asLong = existingProgram.toContentValues().getAsLong("_id") ?: -1L
                val programUri = TvContractCompat.buildWatchNextProgramUri(asLong)
                contentResolver.delete(programUri, null, null)

                // The replacement is built without the old program, so none of its previous fields
                // carry over.
                val values = toContentValues(item, null)
                contentResolver.insert(WatchNextContract.CONTENT_URI, values)
            }
        }
    }
}
