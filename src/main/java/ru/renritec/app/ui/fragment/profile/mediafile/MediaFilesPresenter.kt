/*
 * Lists the device's images or videos from MediaStore, newest first, and sends them to the view,
 * then passes the item the user picks to a root presenter. openMediaStore gives
 * AsyncRunner.runAsync a query lambda for the chosen type and a callback that forwards the list to
 * viewState.sendResults. Both query methods walk a cursor and build items holding the row id and
 * the content URI string.
 */
package ru.renritec.app.ui.fragment.profile.mediafile

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import ru.renritec.app.di.AppComponent
import ru.renritec.app.RtApp
import ru.renritec.app.model.gallery.BaseMediaGallery
import ru.renritec.app.model.gallery.ImageItemGallery
import ru.renritec.app.model.gallery.VideoItemGallery
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.TimeFormatter

@InjectViewState
class MediaFilesPresenter(
    val rootPresenter: RootPresenter?,
    val contentResolver: ContentResolver?
    ) : MvpPresenter<MediaFilesView>() {

    private val TAG by lazy { MediaFilesPresenter::class.java.simpleName }

    /**
     * It is never assigned in this class, and reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    init {
        // Runs during construction, so the presenter is handed to the component before any of its
        // methods are called.
        RtApp.component.inject(this)
    }

    fun openMediaStore(mediaType: MediaType?) {
        AsyncRunner.runAsync({
            // A null mediaType falls to the else branch and yields an empty list, so the view
            // still gets a result.
            return@runAsync when (mediaType) {
                MediaType.IMAGE -> queryImages()
                MediaType.VIDEO -> queryVideos()
                else -> listOf()
            }
        },
            { list: List<BaseMediaGallery>? ->
                viewState.sendResults(list ?: listOf())
            })
    }

    private fun queryImages(): List<ImageItemGallery> {

        val result: MutableList<ImageItemGallery> = mutableListOf()

        try {

            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION
            )

            // Sorted by DATE_ADDED descending, so an image added at 200 comes before one added at
            // 100. A null resolver or null cursor returns the empty list, and use closes the
            // cursor even if a row read throws.
            return contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor: Cursor ->

                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Appends the row id as the last path segment; for example, id 42 gives the
                    // images URI followed by /42.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    var orientation: Int = 0
                    // getColumnIndex returns -1 when the column is absent, and the item then keeps
                    // orientation 0.
                    val orientationColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
                    if (orientationColumn >= 0) {
                        orientation = cursor.getInt(orientationColumn)
                    }

                    result += ImageItemGallery(id,contentUri.toString(),orientation)//Image from Device
                }
                return result
            } ?: result

        } catch (e: Exception) {
            // Any failure, such as a missing _ID column or a refused query, is printed, and the
            // rows read so far are returned, so the list may be partial.
            e.printStackTrace()
        }

        return result
    }

    private fun queryVideos(): List<VideoItemGallery> {

        val result: MutableList<VideoItemGallery> = mutableListOf()

        try {

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION
            )

            return contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                "${MediaStore.Video.Media.DATE_ADDED} DESC"
            )?.use { cursor: Cursor ->

                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )

                        // This is looked up on every row. If the column is missing it throws, and
                        // the catch below returns the rows already read.
                        val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)

                        // The duration is stored only as the value TimeFormatter.formatDuration
                        // returns, not as a number.
                        val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                        val displayName = cursor.getString(displayNameColumn)

                        result += VideoItemGallery(id,contentUri.toString(),
                            TimeFormatter.formatDuration(duration), displayName)//Video from Device
                    }

                    return result

            } ?: result

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun returnResult(media: BaseMediaGallery?) {
        // Does nothing when rootPresenter is null; a null media is passed on unchanged.
        rootPresenter?.returnDataToCaller(media)
    }

}
