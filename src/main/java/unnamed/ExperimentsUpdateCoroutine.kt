/*
 * Holds a fixed experiments map and, on each update call, asks the ExperimentResolver to resolve
 * the given experiment type against that map, returning the resolver's result unchanged.
 */
package unnamed

import ru.renritec.common.experiments.main.MainExperimentData
import ru.renritec.common.experiments.manager.data.ExperimentDto
import ru.renritec.common.experiments.manager.domain.ExperimentResolver

class ExperimentsUpdateCoroutine(
    private val resolver: ExperimentResolver,
    private val experiments: Map<String, ExperimentDto>,
) {
    suspend fun update(
        authType: MainExperimentData,
    ) = resolver.resolveExperiment(
        experimentsMap = experiments,
        type = authType,
    )
}
