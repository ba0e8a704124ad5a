/*
 * Asks the owner's source to resolve experiments, starting from the cached response, which may be
 * null.
 */
package unnamed

import ru.renritec.common.experiments.manager.data.ExperimentsResponse

class ExperimentsCacheUpdate(
    private val owner: ExperimentsLoader,
    private val cachedExperiments: ExperimentsResponse?,
) {

    suspend operator fun invoke(): ExperimentsResponse? =
        owner.source.resolveExperiments(cachedExperiments)
}
