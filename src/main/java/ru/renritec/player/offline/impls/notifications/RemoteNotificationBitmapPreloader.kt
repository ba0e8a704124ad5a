package ru.renritec.player.offline.impls.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.player.offline.core.NotificationBitmapPreloader
import ru.renritec.player.offline.core.PlayerDownloadContent

/**
 * Асинхронно подгружает превью (bitmap) видео для отображения в нотификации загрузки видео.
 *
 * Позволяет заранее прогружать превью.
 */
abstract class RemoteNotificationBitmapPreloader(
    /**
     * Картинка, если превью не расшарено для данного видео
     */
    private val placeholder: Bitmap? = null,
    /**
     * Время, которое отводится на сетевой запрос
     */
    private val fetchTimeoutMs: Long = 1000L,
    /**
     * Время, через которое происходит очистка превью после завершения загрузки (успешного или нет)
     */
    private val clearBitmapTimeoutMs: Long = 5000L
) : NotificationBitmapPreloader {

    /**
     * SupervisorJob keeps one failed fetch from cancelling the others. IO suits the blocking
     * network read.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val bitmaps: ConcurrentHashMap<String, Bitmap> = ConcurrentHashMap<String, Bitmap>()

    /** List of active jobs, so they can be cancelled when cleared */
    private val bitmapsFetchingJobs: ConcurrentHashMap<String, Job> = ConcurrentHashMap()

    /**
     * Reading context before initialize throws IllegalStateException.
     */
    private var context: Context by Delegates.notNull()

    override fun initialize(applicationContext: Context) {
        this.context = applicationContext
    }

    final override fun getBitmap(content: PlayerDownloadContent?): Bitmap? {
        val videoId = content?.videoId ?: return placeholder
        // Starts a fetch if needed but returns only what is cached now, so the first call usually
        // yields the placeholder.
        loadBitmap(content, false)
        return bitmaps[videoId] ?: placeholder
    }

    final override fun loadBitmap(content: PlayerDownloadContent?, forceLoad: Boolean) {
        if (content == null) return
        val videoId = content.videoId ?: return

        val isInCache = bitmaps.containsKey(videoId)
        val isFetching = bitmapsFetchingJobs.containsKey(videoId)
        // forceLoad restarts even a running or cached load. Otherwise a video is fetched at most
        // once at a time.
        if (forceLoad || !isInCache && !isFetching) {
            clearBitmapInternal(content)
            bitmapsFetchingJobs[videoId] = scope.launch {
                val resolvedUrl = resolveRemoteUrl(content)
                // A blank URL caches the placeholder, so later loads don't retry.
                val bitmap = if (resolvedUrl.isNullOrBlank()) {
                    // не стоит было даже делать запрос
                    placeholder
                } else {
                    // Failure caches nothing and removes the job, so the next load retries.
                    fetchBitmap(content, resolvedUrl).getOrNull()
                }
                if (bitmap != null) {
                    bitmaps[videoId] = bitmap
                }
                bitmapsFetchingJobs.remove(videoId)
            }
        }
    }

    /**
     * Звонок является отложенным
     */
    final override fun clearBitmap(content: PlayerDownloadContent) {
        if (clearBitmapTimeoutMs <= 0L) {
            clearBitmapInternal(content)
            return
        }
        // The clear runs after the delay even if a load started meanwhile, and it then drops that
        // result too.
        scope.launch {
            delay(clearBitmapTimeoutMs)
            clearBitmapInternal(content)
        }
    }

    /**
     * Получает URL для картинки по [content]
     *
     * @return [String.isNullOrBlank] чтобы использовать [placeholder].
     */
    abstract suspend fun resolveRemoteUrl(content: PlayerDownloadContent): String?

    /**
     * Извлекает [Bitmap] изображения по [url] для [content]
     */
    open suspend fun fetchBitmap(content: PlayerDownloadContent, url: String): Result<Bitmap> {
        return runCatching {
            // instrument returns Object, hence the cast.
            val urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            // The timeout applies to connecting, and the Long is truncated to Int.
            urlConnection.setConnectTimeout(fetchTimeoutMs.toInt())
            // Exceptions become a failed Result. An undecodable stream gives null, which getOrNull
            // treats like a failure.
            BitmapFactory.decodeStream(urlConnection.inputStream)
        }
    }

    /**
     * Внутренняя реализация очистки превью из памяти и остановки сетевых запросов
     */
    private fun clearBitmapInternal(content: PlayerDownloadContent) {
        val videoId = content.videoId ?: return
        // Cancels an in-flight fetch before its result can be cached.
        bitmapsFetchingJobs.remove(videoId)?.cancel()
        bitmaps.remove(videoId)
    }
}
