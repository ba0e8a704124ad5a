/*
 * Turns a server experiments response into an ExperimentsHolder. The factory calls the given
 * lambda with an ExperimentData, and the code looks up the matching DTO by an id chosen for
 * production or non-production. A match supplies its id, group and parameter map; with no match
 * the experiment gets null ids and its default parameters. Parameters whose value is null are
 * dropped, logged in debug builds and recorded as exceptions.
 */
package ru.renritec.common.experiments.manager.domain

import io.github.aakira.napier.Napier
import ru.renritec.common.experiments.core.Experiment
import ru.renritec.common.experiments.core.ExperimentData
import ru.renritec.common.experiments.core.ExperimentsHolder
import ru.renritec.common.experiments.core.ExperimentsHolderFactory
import ru.renritec.common.experiments.manager.data.ExperimentDto
import ru.renritec.common.experiments.manager.data.ExperimentParameter
import ru.renritec.common.experiments.manager.data.ExperimentsResponse
import ru.renritec.multiplatform.core.crashlytics.IExceptionLogger
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment

internal class ExperimentsMapperImpl(
    private val experimentsHolderFactory: ExperimentsHolderFactory,
    private val exceptionLogger: IExceptionLogger,
    environmentProvider: () -> Environment
) : ExperimentsMapper {

    /**
     * Evaluated once, on the first lookup, so later environment changes are not seen.
     */
    private val isProd: Boolean by lazy {
        environmentProvider() == Environment.PROD
    }

    // Parameters without a valid value are skipped and reported
    private fun List<ExperimentParameter>.asMap(): Map<String, Any> {
        // If two parameters share a name, the later put overwrites the earlier one.
        return buildMap {
            for (parameter in this@asMap) {
                val value = parameter.valueAny()
                if (value == null) {
                    val message = "name:${parameter.name} value:$value"
                    // The debug log appears only in debug builds, while the exception below is
                    // recorded in every build.
                    if (isDebug()) {
                        Napier.log(
                            priority = Logger.LogLevel.DEBUG.napierLogLevel,
                            tag = "Experiments",
                            message = "Недопустимое значение параметра $message",
                        )
                    }
                    exceptionLogger.recordException(UnknownExperimentValueException(message))
                    continue
                }
                put(parameter.name, value)
            }
        }
    }

    override fun map(experimentsResponse: ExperimentsResponse?): ExperimentsHolder {
        // A null response or a null experiments list leaves idsMap null, so every experiment falls
        // back to its defaults. For duplicate ids, associateBy keeps the last DTO.
        val idsMap = experimentsResponse?.experiments
            ?.associateBy { it.id }
        return experimentsHolderFactory.create { experimentData ->
            with(experimentData) {
                val experimentDto = idsMap?.get(getId(isProd))
                Experiment(
                    id = experimentDto?.id,
                    groupId = experimentDto?.groupId,
                    parameters = experimentDto?.parameters?.asMap()
                        ?: defaultParameters,
                )
            }
        }
    }
}
