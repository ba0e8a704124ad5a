package showcasefactories

import ru.renritec.common.showcase.data.localsource.ShowcaseLocalDataSource
import ru.renritec.common.showcase.data.networksource.ShowcaseNetworkDataSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Written from the tabs presenter, which builds the showcase tabs loader over
 * showcaseRepository(local source, network source): a showcase response is loaded from the
 * network and kept in the local source; when the network fails, the response kept for the same
 * url is given instead, and the failure only when none is kept.
 */
class ShowcaseRepository internal constructor(
    private val localDataSource: ShowcaseLocalDataSource,
    private val networkDataSource: ShowcaseNetworkDataSource
) {

    suspend fun load(url: String, isSkipCache: Boolean): Result<RtResourceResponse> {
        val result = networkDataSource.load(url, isSkipCache)
        result.onSuccess { localDataSource.put(url, it) }
        if (result.isSuccess) {
            return result
        }
        val kept = localDataSource.get(url) ?: return result
        return Result.success(kept)
    }
}

internal fun showcaseRepository(
    localDataSource: ShowcaseLocalDataSource,
    networkDataSource: ShowcaseNetworkDataSource
): ShowcaseRepository = ShowcaseRepository(localDataSource, networkDataSource)
