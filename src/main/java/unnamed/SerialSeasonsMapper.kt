/*
 * Loads a video's content info and maps each result kind to a VideoContent, with one paged source
 * per season when content is available.
 */
package unnamed

public suspend fun SerialSeasonsMapper.serialSeasonsMapper(videoId: String): VideoContent {
    return when (val result = repository.loadContentInfo(videoId)) {
        is FailedResult -> VideoContent(videoId, status = ContentStatus.Failed)
        is UnavailableResult -> VideoContent(videoId, status = ContentStatus.NotAvailable)
        is AvailableResult -> {
            // Count comes from the full season list, so duplicate season numbers make it exceed
            // the map size.
            val count = result.data.seasons.size
            val currentSeasonNumber: Int = result.data.currentSeason
            val map: Map<Int, PagedDataSource> = result.data.seasons
                .sortedByDescending { it.number }
                .associate { data ->
                    val seasonNumber = data.number
                    // baseUrl is joined with no separator, so it needs a trailing slash.
                    val url = "${mapper.config.baseUrl}serial/$videoId/${data.number}?limit=19&offset=-2"
                    seasonNumber to PagedDataSource(url, mapper.repository)
                }
            VideoContent(videoId, currentSeasonNumber, ContentStatus.Available, count, map)
        }
    }
}
