package unnamed

public class ExperimentsRefresh(
    private val repository: ExperimentsRepository,
) {
    public suspend fun refresh(): ExperimentResponse {
        // Calls fetchCached on the remote data source directly.
        return repository.remoteDataSource.fetchCached()
    }
}
