/*
 * Keeps the Android TV Watch Next row in step with playback for this app's content. An upsert
 * looks up an existing program by content ID, fills a builder from the metadata, infers the
 * watch-next type, then updates that row or publishes a new one; a removal deletes the matching
 * row through the content resolver. Both first read every Watch Next row the app can see through
 * one shared query helper. Both are synchronized on the companion, so one call's lookup and write
 * never interleave with another's.
 */
package ru.renritec.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.app.R
import ru.renritec.app.model.homescreen.TvMediaMetadata
import ru.renritec.core.ResourcesProvider

@SuppressLint("RestrictedApi")
class TvLauncherUtils private constructor() {
    companion object : KoinComponent {

        private val TAG = TvLauncherUtils::class.java.simpleName
        /**
         * Resolved lazily through Koin on first use, which is when getWatchNextBaseUri first runs.
         */
        private val resourcesProvider: ResourcesProvider by inject()

        /**
         * Returns the row ID of the updated or newly published program, or null when the write
         * threw the exception caught for that branch; other exceptions propagate to the caller.
         */
        @Synchronized
        fun upsertWatchNext(context: Context, metadata: TvMediaMetadata): Long? {
            Log.d(TAG, "Adding program to watch next row: $metadata")

            // Matching is by contentId against metadata.id, so when no row matches, including when
            // the query failed and returned nothing, a new program is published.
            val program = getWatchNextPrograms(context).firstOrNull { metadata.id == it.contentId }
            // Starting from the existing program keeps its stored fields, and the metadata and
            // engagement time then overwrite what they set.
            val builder = if (program == null) WatchNextProgram.Builder() else WatchNextProgram.Builder(program)
            metadata.copyToBuilder(builder)
            builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            // A null position means the item has not been started and goes in as NEXT. For
            // example, position 5000 with duration 60000 gives CONTINUE. Position 0, or a missing
            // or zero duration, gives -1.
            val watchNextType = when {
                metadata.playbackPositionMillis == null -> {
                    TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT
                }
                // The elvis binds tighter than the comparison, so a null duration counts as 0 and
                // this case fails.
                metadata.playbackPositionMillis > 0 && metadata.playbackDurationMillis ?: 0 > 0 -> {
                    Log.d(TAG, "Inferred watch next type: CONTINUE")
                    TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE
                }
                else -> {
                    Log.d(TAG, "Inferred watch next type: UNKNOWN")
                    // unknown watch next type
                    -1
                }
            }
            builder.setWatchNextType(watchNextType)

            // The deep link is the base URI followed by the content ID, so a tap on the card opens
            // this program in the app.
            builder.setIntentUri(Uri.parse(getWatchNextBaseUri() + metadata.id))

            var programId: Long? = null
            val watchNextProgram = builder.build()

            if (program != null) {
                try {
                    // Writes over the row that was found, so its ID stays the same and is
                    // returned.
                    PreviewChannelHelperFixed(context).updateWatchNextProgram(watchNextProgram, program.id)
                    Log.d(
                        TAG,
                        "Updated program in watch next row: $watchNextProgram " +
                                "${watchNextProgram.posterArtUri} ${watchNextProgram.lastPlaybackPositionMillis} "
                    )
                    programId = program.id
                } catch (e: SQLiteException) {
                    Log.e(TAG, "Unable to update program to watch next row")
                }
            } else {
                try {
                    programId = PreviewChannelHelperFixed(context).publishWatchNextProgram(watchNextProgram)
                    Log.d(
                        TAG,
                        "Added program to watch next row: $watchNextProgram " +
                                "${watchNextProgram.posterArtUri} ${watchNextProgram.lastPlaybackPositionMillis} "
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "Unable to add program to watch next row")
                }
            }

            return programId
        }

        /**
         * Returns the deleted row's URI only when exactly one row was deleted; otherwise returns
         * null, which also covers the case of no matching program.
         */
        @Synchronized
        fun removeFromWatchNext(context: Context, metadata: TvMediaMetadata): Uri? {
            Log.d(TAG, "Removing content from watch next: $metadata")

            val program = getWatchNextPrograms(context).firstOrNull { metadata.id == it.contentId }

            if (program == null) {
                Log.e(TAG, "No program found in Watch Next with content ID ${metadata.id}")
            }

            var watchNextProgramUri: Uri? = null
            program?.let {
                val programUri = TvContractCompat.buildWatchNextProgramUri(program.id)
                val deleteCount = context.contentResolver.delete(programUri, null, null)
                if (deleteCount == 1) {
                    watchNextProgramUri = programUri
                    Log.d(TAG, "Content successfully removed from watch next")
                } else {
                    Log.e(TAG, "Content failed to be removed from watch next (delete count $deleteCount)")
                }
            }

            return watchNextProgramUri
        }

        /**
         * Reads every Watch Next row into memory on each call. A null cursor or an empty table
         * gives an empty list. On an error part-way through, the rows read so far are returned.
         * Unexpected errors are reported to Crashlytics rather than thrown. The cursor is always
         * closed.
         */
        private fun getWatchNextPrograms(context: Context): List<WatchNextProgram> {
            val programs = ArrayList<WatchNextProgram>()
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    WatchNextProgram.PROJECTION,
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val program = WatchNextProgram.fromCursor(cursor)
                        programs.add(program)
                    } while (cursor.moveToNext())
                }
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Error retrieving Watch Next programs", e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                cursor?.close()
            }
            return programs
        }

        /**
         * Builds a URI string with the renritec scheme, the host name from resources and a
         * /program/ path, ready for a content ID to be appended.
         */
        fun getWatchNextBaseUri() = "renritec://" + resourcesProvider.getString(R.string.host_name) + "/program/"

        /**
         * True on API 26 (Android O) and above, where the channel and Watch Next APIs are
         * available.
         */
        fun isNewGenerationRecommendations(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }
    }
}
