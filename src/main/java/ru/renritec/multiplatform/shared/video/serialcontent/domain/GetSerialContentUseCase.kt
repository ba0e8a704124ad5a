/*
 * Turns the repository's serial-info result for one video into a SerialContent. Only the success
 * branch fills the season fields; not-available and failed results keep just the video id and the
 * matching status. No episode page is requested here, since the factory only builds paginators.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.domain

import ru.renritec.multiplatform.shared.video.serialcontent.data.SerialContentRepository
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResult
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.multiplatform.shared.video.serialcontent.domain.pagination.SerialContentInSeasonPaginatorFactory

/**
 * Loads a video's serial info and gives each season a paginator of its episodes (written from
 * SerialContentManagerImpl and the factory that builds it; the paginators load their pages when
 * their readers ask).
 */
internal class GetSerialContentUseCase(
    private val serialContentRepository: SerialContentRepository,
    private val paginatorFactory: SerialContentInSeasonPaginatorFactory,
) {

    /**
     * Every branch keeps initializedVideoId as the requested id, so callers can match the content
     * to the video even when it is not available or failed.
     */
    suspend operator fun invoke(videoId: String): SerialContent =
        when (val result = serialContentRepository.getSerialContentInfo(videoId)) {
            is SerialContentInfoResult.Success -> {
                val seasons = result.response.seasons
                // associate keys the map by season number, so a number that appears twice keeps
                // only its last paginator while seasonsCount still counts both entries.
                SerialContent(
                    initializedVideoId = videoId,
                    initializedVideoSeason = result.response.currentSeason,
                    contentStatus = SerialContent.SerialContentStatus.Available,
                    seasonsCount = seasons.size,
                    seasons = seasons.associate { season ->
                        season.number to paginatorFactory.create(videoId = videoId, seasonNumber = season.number)
                    },
                )
            }
            // The season fields are left at SerialContent's defaults here and in the failed
            // branch.
            SerialContentInfoResult.NotAvailable -> SerialContent(
                initializedVideoId = videoId,
                contentStatus = SerialContent.SerialContentStatus.NotAvailable,
            )
            SerialContentInfoResult.Failed -> SerialContent(
                initializedVideoId = videoId,
                contentStatus = SerialContent.SerialContentStatus.Failed,
            )
        }
}
