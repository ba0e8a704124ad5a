package ru.renritec.mutliplatform.shared.video.offline.videometadata.api

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData

public interface VideoMetaDataRepository {

    /**
     * As a StateFlow, it gives new collectors the current list first.
     */
    public val allVideosMeta: StateFlow<List<DownloadVideoMetaData>>
}
