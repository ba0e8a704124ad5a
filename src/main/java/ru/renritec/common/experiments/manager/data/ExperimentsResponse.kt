package ru.renritec.common.experiments.manager.data

import kotlinx.serialization.Serializable

/**
 * Обертка над ответом бэка по сплитам эксперимента
 */
@Serializable
data class ExperimentsResponse(
    val experiments: List<ExperimentDto> = emptyList(),
    val featureFlags: List<ExperimentParameter> = emptyList(),
    val allUserExperiments: String? = null
) {
    /**
     * Возвращает Map(featureFlagName, featureFlagValue),
     * созданный из экспериментов и привязанных к ним фичефлагов,
     * а также общих фичефлагов
     */
    fun featureFlagsAsMap(): Map<String, Any?> {
        return buildMap {
            // Common flags are put first and experiment parameters after, so on a repeated name
            // the later value wins over the common flag.
            featureFlags.plus(experiments.flatMap { it.parameters }).forEach { item ->
                put(item.name, item.valueAny())
            }
        }
    }
}
