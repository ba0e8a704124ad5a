/*
 * Reads the device's shared images or videos from MediaStore in the background, turns each row
 * into a gallery item with a content URI, and hands the list to the view. A picked item goes to
 * the root presenter the fragment supplied. The analytics logger is injected in init, before any
 * method can run. Query errors are printed rather than thrown, so the view gets an empty or
 * partial list.
 */
package ru.renritec.rutubecore.ui.fragment.profile.mediafile

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.gallery.BaseMediaGallery
import ru.renritec.rutubecore.model.gallery.ImageItemGallery
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.utils.doInBackground
import ru.renritec.rutubecore.utils.formatTimeForPlayer

// Класс презентера.
@InjectViewState
class MediaFilesPresenter constructor(
    private val rootPresenter: RootPresenter?,
    private val contentResolver: ContentResolver?
) : MvpPresenter<MediaFilesView>() {
    private val TAG by lazy { MediaFilesPresenter::class.java.simpleName }
    init {
        RtApp.component.inject(this)
    }

    lateinit var context: Context

    @Inject
    internal lateinit var mainAppAnalyticsLogger: IMainAppAnalyticsLogger

    /**
     * Returns JPEG and PNG images, newest first by DATE_ADDED.
     */
    fun queryImages(): List<ImageItemGallery> {
        val images: MutableList<ImageItemGallery> = ArrayList()
        try {
            // One value for each "=?" in the selection below, bound in order.
            val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.ORIENTATION
            )
            val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // A null resolver or a null cursor ends the query with the empty list.
            val cursor: Cursor = contentResolver?.query(
                queryUri,
                projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                mimeTypes,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            ) ?: return images
            // use closes the cursor even when reading a row throws.
            cursor.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    var orientation = 0
                    // getColumnIndex gives -1 when the column is missing, and then orientation
                    // stays 0.
                    val index = it.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
                    if (index >= 0) {
                        orientation = it.getInt(index)
                    }

                    val item =
                        ImageItemGallery(id, contentUri.toString(), orientation)
                    images.add(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return images
    }

    /**
     * No mime filter here, so every video row is listed, newest first.
     */
    fun queryVideos(): List<VideoItemGallery> {
        val video: MutableList<VideoItemGallery> = ArrayList()

        try {
            val projection = arrayOf(
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Images.Media.SIZE,
            )

            val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val cursor: Cursor = contentResolver?.query(
                queryUri,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_ADDED + " DESC"
            ) ?: return video

            cursor.use {
                val idColumn = it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID)
                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id
                    )

                    val title = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                    // A missing or non-numeric size makes toLong throw, and that one video is kept
                    // with a null size instead of stopping the scan.
                    val size = try {
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)).toLong()
                    }catch (e : Exception){
                        null
                    }

                    // The raw duration is stored next to the string formatTimeForPlayer makes from
                    // it.
                    val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                    val item = VideoItemGallery(
                        id, contentUri.toString(), duration.formatTimeForPlayer(), title,
                        duration, size
                    )
                    video.add(item)
                }
            }
        } catch (e: Exception) {
            // Any other exception stops the scan, but rows read before it are still returned.
            e.printStackTrace()
        }
        return video
    }

    fun logFragmentViewCreatedEvent() {
        mainAppAnalyticsLogger.onUploadTabShowed()
    }

    /**
     * The first lambda runs the query in the background, and the second passes its result to the
     * view state; a null result or an unknown type gives an empty list.
     */
    fun openMediaStore(mediaType: MediaType?){
        doInBackground (
            {
                when (mediaType) {
                    MediaType.IMAGE -> queryImages()
                    MediaType.VIDEO -> queryVideos()
                    else -> emptyList()
                }
            },
            { result ->
                viewState.sendResults(result ?: emptyList())
            }
        )
    }

    /**
     * Passes media through as given, null included; nothing happens when rootPresenter is null.
     */
    fun returnResult(media: BaseMediaGallery?) {
        rootPresenter?.returnDataToCaller(media)
    }
}
