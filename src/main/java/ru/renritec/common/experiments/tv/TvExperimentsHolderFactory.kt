/*
 * Builds the TV experiments holder whatever provider is passed in.
 */
package ru.renritec.common.experiments.tv

import ru.renritec.common.experiments.core.Experiment
import ru.renritec.common.experiments.core.ExperimentData
import ru.renritec.common.experiments.core.ExperimentsHolderFactory

class TvExperimentsHolderFactory : ExperimentsHolderFactory {
    override fun create(experimentProvider: (ExperimentData) -> Experiment): TvExperimentsHolder {
        // The experimentProvider argument is never invoked, and each call returns a new holder
        // instance.
        return TvExperimentsHolder()
    }
}
