/*
 * Serializable pairing of a video id with its UploadVideoInfo; instances form the list inside
 * SavedWorkersInfos.
 */
package ru.renritec.main.feature.videouploader.repository.storages

import kotlinx.serialization.Serializable
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo

@Serializable
internal data class SavedWorkerInfo(
    val videoId: String,
    val videoInfo: UploadVideoInfo,
)
