/*
 * Koin module binding ExperimentsHolderFactory to TvExperimentsHolderFactory, which is created
 * anew on each injection.
 */
package ru.renritec.common.experiments.tv

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.renritec.common.experiments.core.ExperimentsHolderFactory

val tvExperimentsModule = module {
    factoryOf<ExperimentsHolderFactory>(::TvExperimentsHolderFactory)
}
