package ru.renritec.common.experiments.manager.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A feature flag or an experiment's parameter: a name and a JSON value; written from its callers
 * (the response's flag map, the mapper, which skips a parameter whose [valueAny] is null).
 */
@Serializable
data class ExperimentParameter(
    val name: String,
    val value: JsonPrimitive? = null,
) {
    fun valueAny(): Any? = value?.let {
        if (it.isString) it.content else it.booleanOrNull ?: it.longOrNull ?: it.doubleOrNull
    }
}
