/*
 * Holds one experiment: nullable id and group, plus its parameters.
 */
package ru.renritec.common.experiments.core

data class Experiment(
    @JvmField val id: String?,
    @JvmField val groupId: String?,
    @JvmField val parameters: Map<String, Any>,
)
