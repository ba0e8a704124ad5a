/*
 * Returns whatever the repository's remote data source yields from fetchCached, or null.
 */
package unnamed

public class ExperimentsRefresh(
    private val repository: ExperimentsRepository,
) {
    public suspend fun refresh(): ru.renritec.common.experiments.manager.data.ExperimentsResponse? {
        return repository.remoteDataSource.fetchCached()
    }
}
