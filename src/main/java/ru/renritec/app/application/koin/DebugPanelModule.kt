/*
 * Builds a Koin module with one no-op listener shared across the container and a new
 * ContextFactory.create result for each request.
 */
package ru.renritec.app.application.koin

import debugcontext.ContextFactory
import debugpanel.DebugPanelListener
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val debugPanelModule = module {
    single<DebugPanelListener> {
        EmptyDebugPanelListener()
    }

    factoryOf(ContextFactory::create)
}
