package ru.renritec.common.experiments.core

/**
 * The experiments of the split: the current ones (null until loaded), or awaited.
 */
interface ExperimentsManager {
    fun <T : ExperimentsHolder> getCurrentExperiments(): T?

    suspend fun <T : ExperimentsHolder> await(): T?
}
