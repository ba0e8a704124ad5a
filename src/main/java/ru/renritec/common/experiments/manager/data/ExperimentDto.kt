package ru.renritec.common.experiments.manager.data

import kotlinx.serialization.Serializable

/**
 * One experiment of the split response: its id, the user's group and that group's parameters;
 * written from its callers (the response, the mapper).
 */
@Serializable
data class ExperimentDto(
    val id: String,
    val groupId: String? = null,
    val parameters: List<ExperimentParameter> = emptyList(),
)
