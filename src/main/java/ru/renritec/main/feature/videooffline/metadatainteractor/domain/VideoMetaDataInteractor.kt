package ru.renritec.main.feature.videooffline.metadatainteractor.domain

import ru.renritec.main.feature.videooffline.metadatainteractor.models.VideoMetaDataInteractorModel

/** VideoMetaData-related actions. */
interface VideoMetaDataInteractor {

    /**
     * Saves the video's metadata (its images kept on the device) for the signed-in user; the result carries the id the
     * download is started under. Written from its caller DownloadVideoControllerImpl.
     */
    suspend fun saveVideoMetaData(videoMetaDataInteractorModel: VideoMetaDataInteractorModel): Result<String>
}
