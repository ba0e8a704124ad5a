/*
 * Keeps the experiment request parameters and, on fetch, passes them unchanged to the owner's
 * remote data source, returning its result directly.
 */
package unnamed

class ExperimentsFetcher(
    private val owner: ExperimentsRepository,
    private val isFromInit: Boolean,
    private val cid: String,
    private val appVersion: String,
    private val osVersion: String,
    private val deviceType: String
) {
    suspend fun fetch(): Any? = owner.remoteDataSource.fetchExperiments(
        isFromInit, cid, appVersion, osVersion, deviceType
    )
}
