/*
 * Describes an experiment whose id is picked by isProd, with default parameters.
 */
package ru.renritec.common.experiments.core

interface ExperimentData {
    val prodId: String
    val devId: String

    fun getId(isProd: Boolean) = if (isProd) prodId else devId

    val defaultParameters: Map<String, Any>
}
