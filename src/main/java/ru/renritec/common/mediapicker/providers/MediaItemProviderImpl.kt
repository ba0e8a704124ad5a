/*
 * Reads image or video metadata for a uri through the content resolver, choosing the query by
 * media type. Each query takes the first cursor row and fills missing columns with defaults. If
 * the query gives no cursor or no rows, the item is still returned with default values when the
 * file exists; otherwise MediaItemException is thrown.
 */
package ru.renritec.common.mediapicker.providers

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import ru.renritec.common.mediapicker.R
import ru.renritec.common.mediapicker.model.MediaItem
import ru.renritec.common.mediapicker.model.MediaItemException
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.core.utils.checkFileExists

@SuppressLint("NewApi")
internal class MediaItemProviderImpl(private val context: Context) : MediaItemProvider {
    private val contentResolver = context.contentResolver

    @Throws(MediaItemException::class)
    private fun queryImage(uri: Uri): MediaItem {
        // A null projection asks for all columns. use closes the cursor, and a null result from
        // this block falls through to the existence check.
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A missing or unreadable orientation counts as 0.
                val orientation = cursor.getValueOrNull<Int>(MediaStore.Images.Media.ORIENTATION) ?: 0
                MediaItem.Image(uri.toString(), orientation)
            } else {
                null
            }
        } ?: if (uri.checkFileExists(contentResolver)) {
            MediaItem.Image(uri.toString(), 0)
        } else {
            throw MediaItemException()
        }
    }

    @Throws(MediaItemException::class)
    private fun queryVideo(uri: Uri): MediaItem {
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val name = cursor.getValueOrNull<String>(MediaStore.Video.Media.DISPLAY_NAME) ?: context.getString(
                    R.string.media_picker_default_display_name
                )
                // A missing duration becomes 0, which always passes the gallery duration limit.
                val duration = cursor.getValueOrNull<Long>(MediaStore.Video.Media.DURATION) ?: 0L
                // Size stays null when unreadable, so the gallery check then skips the size limit.
                val size = cursor.getValueOrNull<Long>(MediaStore.Video.Media.SIZE)
                MediaItem.Video(
                    uri.toString(),
                    name,
                    duration,
                    size
                )
            } else {
                null
            }
        } ?: if (uri.checkFileExists(contentResolver)) {
            // Fallback with no metadata: the default name, zero duration and a null size.
            MediaItem.Video(
                uri.toString(),
                context.getString(R.string.media_picker_default_display_name),
                0L,
                null
            )
        } else {
            throw MediaItemException()
        }
    }

    /** Reads the column as [T]; a missing column, a read error or a null value gives null. */
    private inline fun <reified T : Any> Cursor.getValueOrNull(columnName: String): T? =
        try {
            // getColumnIndex gives -1 for an absent column; any exception from the typed getter
            // below is caught and becomes null.
            val columnIndex = getColumnIndex(columnName)
            // Only these six types are read; any other T throws here and so also yields null.
            when (T::class) {
                Int::class -> getInt(columnIndex)
                Long::class -> getLong(columnIndex)
                Short::class -> getShort(columnIndex)
                Float::class -> getFloat(columnIndex)
                String::class -> getString(columnIndex)
                Double::class -> getDouble(columnIndex)
                else -> throw IllegalStateException()
            } as T?
        } catch (e: Throwable) {
            null
        }

    @Throws(MediaItemException::class)
    override fun getMediaItem(uri: Uri, mediaType: MediaType): MediaItem =
        when (mediaType) {
            MediaType.IMAGE -> queryImage(uri)
            MediaType.VIDEO -> queryVideo(uri)
        }
}
