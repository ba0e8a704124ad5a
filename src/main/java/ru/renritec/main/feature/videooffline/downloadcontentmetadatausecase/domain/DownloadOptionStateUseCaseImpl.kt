/*
 * Reduces each list emitted by the injected metadata use case to one DownloadOptionState: nothing
 * saved, still downloading, or all finished with a count and total size. mapLatest drops work on
 * an older list when a newer one arrives, and flowOn runs the upstream and the mapping on
 * Dispatchers.Default.
 */
package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import ru.renritec.core.utils.convertDownloadedBytesToHumanStr
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadOptionState

internal class DownloadOptionStateUseCaseImpl(
    private val downloadContentMetaDataUseCase: DownloadContentMetaDataUseCase,
) : DownloadOptionStateUseCase {

    override fun invoke(): Flow<DownloadOptionState> {
        return downloadContentMetaDataUseCase()
            .mapLatest { contentList ->
                when {
                    contentList.isEmpty() -> {
                        DownloadOptionState.ContentNotExist
                    }

                    // The count covers every item, not only unfinished ones: three items with one
                    // incomplete give Downloading(3).
                    contentList.any { !it.playerDownloadContent.state.isCompleted } -> {
                        DownloadOptionState.Downloading(contentList.size)
                    }

                    else -> {
                        DownloadOptionState.ContentExist(
                            contentList.size,
                            contentList.sumOf { it.playerDownloadContent.bytesDownloaded }
                                .convertDownloadedBytesToHumanStr()
                        )
                    }
                }
            }
            .flowOn(Dispatchers.Default)
    }

}
