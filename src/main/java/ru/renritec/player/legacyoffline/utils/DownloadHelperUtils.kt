package ru.renritec.player.legacyoffline.utils

import android.content.Context

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DataSource

import java.io.IOException

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import ru.renritec.player.offline.utils.resumeErrorIfActive
import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive

/**
 * Создаёт [DownloadHelper] для заданного [mediaItem].
 *
 * @param context контекст.
 * @param mediaItem медиа-элемент для скачивания.
 * @param dataSourceFactory фабрика источников данных.
 * @param renderersFactory фабрика рендереров для [DownloadHelper.forMediaItem].
 *
 * @return новый экземпляр [DownloadHelper], нужно освобождать через [DownloadHelper.release].
 */
public fun createDownloadHelper(
    context: Context,
    mediaItem: MediaItem,
    dataSourceFactory: DataSource.Factory,
    renderersFactory: RenderersFactory?,
): DownloadHelper {
    return DownloadHelper.forMediaItem(
        context,
        mediaItem,
        renderersFactory,
        dataSourceFactory,
    )
}

/** Гарантирует освобождение [DownloadHelper] даже при ошибке в [block]. */
@Suppress("TooGenericExceptionCaught", "SwallowedException")
public suspend inline fun DownloadHelper.use(block: (DownloadHelper) -> Unit) {
    try {
        block(this)
    } finally {
        // NonCancellable lets release run even when the coroutine is already cancelled.
        // runCatching stops a release failure from replacing the exception thrown by block.
        withContext(NonCancellable) {
            runCatching { release() }
        }
    }
}

/**
 * Suspend-обёртка над [DownloadHelper.prepare] для загрузки манифеста.
 *
 * Возобновляет корутину, когда prepare завершается или завершается ошибкой.
 * Если корутина отменена и [releaseOnCancel] равен true, helper освобождается.
 *
 * @throws java.io.IOException если подготовка не удалась.
 */
public suspend fun DownloadHelper.prepare(releaseOnCancel: Boolean = false) {
    suspendCancellableCoroutine { continuation ->
        prepare(
            object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    // The IfActive variants skip resuming after cancellation, because the callback
                    // can still arrive later.
                    continuation.resumeIfActive(Unit)
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    continuation.resumeErrorIfActive(e)
                }
            },
        )
        // With the default releaseOnCancel = false, a cancelled prepare leaves the helper
        // unreleased, and the caller must release it.
        continuation.invokeOnCancellation {
            if (releaseOnCancel) {
                release()
            }
        }
    }
}

/** Безопасно возвращает [Tracks] для указанного периода, пустые Tracks при исключении. */
@Suppress("TooGenericExceptionCaught", "SwallowedException")
public fun DownloadHelper.getTracksSafely(periodIndex: Int = 0): Tracks {
    return runCatching { getTracks(periodIndex) }
        .getOrNull()
        ?: Tracks.EMPTY
}

/**
 * Применяет заданные [selectionParameters] к каждому периоду внутри helper-а,
 * предварительно очищая уже выбранные дорожки периода.
 */
public fun DownloadHelper.setSelectionParametersForAllPeriods(
    selectionParameters: TrackSelectionParameters,
) {
    for (periodIndex in 0 until periodCount) {
        // Clearing first replaces the earlier selections. Without it, addTrackSelection would add
        // to them.
        clearTrackSelections(periodIndex)
        addTrackSelection(periodIndex, selectionParameters)
    }
}

/**
 * Создаёт [DownloadRequest] для скачивания через [DownloadHelper].
 *
 * @param id идентификатор для [DownloadRequest.id].
 * @param data дополнительные байты, встраиваемые в запрос.
 * @param license байты ключа лицензии для DRM-скачиваний (null для clear).
 */
public fun DownloadHelper.buildDownloadRequest(
    id: String,
    data: ByteArray?,
    license: ByteArray?,
): DownloadRequest {
    val request = getDownloadRequest(data)
    // A null license leaves the request without a key set id.
    return request
        .copyWithId(id)
        .copyWithKeySetId(license)
}

/**
 * Вычисляет примерный общий размер в байтах для всех выбранных дорожек.
 *
 * Использует [DownloadHelper.getManifest] для длительности и [Format.bitrate] для расчёта
 * размера. Для каждой выбранной дорожки берётся её первый формат (индекс 0).
 *
 * @param hlsAudioBitrate битрейт аудио по умолчанию для аудио-дорожек, когда [Format.bitrate]
 *   не задан.
 *   Используется только в fallback, когда `Format.bitrate <= 0`
 */
fun DownloadHelper.calculateEstimateTotalSize(hlsAudioBitrate: Int = 0): Long {
    val manifest = manifest
    val durationMs: Long = when (manifest) {
        is DashManifest -> manifest.durationMs
        is HlsManifest -> manifest.mediaPlaylist.durationUs / 1000
        else -> 0L
    }
    var totalSize = 0L
    for (period in 0 until periodCount) {
        val mappedTrackInfo = getMappedTrackInfo(period)
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val rendererTracks = getTrackSelections(period, rendererIndex)
            for (rendererTrack in rendererTracks) {
                // Only format 0 of each selection counts towards the size.
                val format = rendererTrack.getFormat(0)
                // A non-positive bitrate falls back to hlsAudioBitrate only for audio MIME types.
                // Other tracks keep their own non-positive value.
                val bitrateBps: Int = format.bitrate
                    .takeIf { it > 0}
                    ?: if (format.sampleMimeType?.startsWith("audio/") == true) hlsAudioBitrate else format.bitrate
                // Int bitrate times Long duration gives a Long, so this cannot overflow Int. For
                // 128000 bps over 60000 ms: 128000 * 60000 / 1000 = 7 680 000 bits, / 8 = 960 000
                // bytes.
                totalSize += (bitrateBps * durationMs / 1000) / 8
            }
        }
    }
    return totalSize
}
