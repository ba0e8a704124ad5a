/*
 * Declares the store for downloaded-video metadata: one-shot operations suspend and report success
 * or failure through Result, while the full list is observed as a StateFlow.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata.api

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData

public interface VideoMetaDataRepository {

    public suspend fun addVideoMeta(item: DownloadVideoMetaData): Result<String>

    public suspend fun getMetaById(id: String): Result<DownloadVideoMetaData>

    /**
     * This is not suspending because a StateFlow always holds a current value.
     */
    public fun getAllVideosMeta(): StateFlow<List<DownloadVideoMetaData>>

    public suspend fun deleteMetaById(id: String): Result<Unit>

    public suspend fun clear(): Result<Unit>
}
