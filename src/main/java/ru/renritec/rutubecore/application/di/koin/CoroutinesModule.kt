/*
 * Registers one dispatcher provider and one app-wide CoroutineScope built from its main
 * dispatcher.
 */
package ru.renritec.rutubecore.application.di.koin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.core.coroutines.DispatchersProvider

val coroutinesModule: Module = module {
    single<DispatchersProvider> { DispatchersProvider.create() }

    single<CoroutineScope> {
        val dispatchers = get<DispatchersProvider>()
        // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
        // siblings.
        CoroutineScope(SupervisorJob() + dispatchers.main)
    }
}
