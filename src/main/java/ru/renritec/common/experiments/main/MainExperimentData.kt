/*
 * Experiment definitions for the main module, each with a development id, a production id and
 * default parameters that are empty unless given.
 */
package ru.renritec.common.experiments.main

import ru.renritec.common.experiments.core.ExperimentData

enum class MainExperimentData(
    override val devId: String,
    override val prodId: String,
    override val defaultParameters: Map<String, Any> = mapOf(),
) : ExperimentData {
    AUTH_TYPE(
        devId = "09cfd613-e474-4adf",
        prodId = "64d29ffb-09de-4169",
    );

    /**
     * Picks prodId when isProd is true, otherwise devId.
     */
    override fun getId(isProd: Boolean): String = if (isProd) prodId else devId
}
