/*
 * Builds a holder from a function mapping ExperimentData to an Experiment.
 */
package ru.renritec.common.experiments.core

interface ExperimentsHolderFactory {
    fun create(experimentProvider: (ExperimentData) -> Experiment): ExperimentsHolder
}
