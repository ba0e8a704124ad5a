/*
 * Turns a possibly null experiments response into a holder built by the store. resolveExperiments
 * indexes experiments by id and passes store.build two things: a per-type callback into
 * resolveExperiment, and a string of all user experiments. That string is the response's own
 * value, or else "id<divider>groupId" pairs joined with "|". resolveExperiment chooses the key by
 * environment and builds parameters from the matching DTO.
 */
package ru.renritec.common.experiments.manager.domain

import ru.renritec.common.experiments.manager.data.ExperimentDto
import ru.renritec.common.experiments.manager.data.ExperimentsResponse
import unnamed.CrashLogger
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.common.experiments.main.MainExperimentData as ExperimentAuthType
import ru.renritec.common.experiments.core.Experiment as ExperimentParams
import unnamed.ExperimentsStore
import unnamed.ParamsBuilder
import unnamed.RtConfig
import unnamed.TvExperimentsHolder

class ExperimentResolver(
    private val store: ExperimentsStore,
    private val config: RtConfig
) {

    suspend fun resolveExperiments(response: ExperimentsResponse?): TvExperimentsHolder {
        // When ids repeat, associateBy keeps the last DTO. A null response or list leaves the map
        // null.
        val experimentsMap = response?.experiments?.associateBy { it.id }
        val allUserExperiments = response?.allUserExperiments
            ?: experimentsMap?.values?.let { experiments ->
                experiments.joinToString(
                    separator = "|"
                ) { "${it.id}${ExperimentsCodec.KEY_VALUE_DIVIDER}${it.groupId}" }
            }
        return store.build({ type -> resolveExperiment(experimentsMap, type) }, allUserExperiments)
    }

    suspend fun resolveExperiment(
        experimentsMap: Map<String, ExperimentDto>?,
        type: ExperimentAuthType
    ): ExperimentParams {
        val isProd = config.env == Environment.PROD
        // Prod and non-prod configs can read different experiments from the same response.
        val key = type.getId(isProd)
        val experiment = experimentsMap?.get(key)
        val id = experiment?.groupId
        // Without an experiment for the key, the type's default parameters are used
        val params = experiment?.parameters?.let { parameters ->
            val paramsStoreDelegate = ParamsBuilder()
            parameters.forEach { value ->
                val experimentValue = value.valueAny()
                // A null value is reported and skipped, so the remaining parameters still build.
                when (experimentValue) {
                    null -> CrashLogger.report(
                        UnknownExperimentValueException("name:${value.name} value:$experimentValue")
                    )

                    else -> paramsStoreDelegate.put(value.name, experimentValue)
                }
            }
            return@let paramsStoreDelegate.build()
        } ?: type.defaultParameters
        return ExperimentParams(key, id, params)
    }
}
