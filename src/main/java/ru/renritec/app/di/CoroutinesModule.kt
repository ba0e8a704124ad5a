/*
 * Builds the dispatcher provider and an app-wide coroutine scope on its main dispatcher.
 */
package ru.renritec.app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ru.renritec.core.coroutines.DispatchersProvider

class CoroutinesModule {
    fun provideDispatchers(): DispatchersProvider {
        return DispatchersProvider.Companion.create()
    }

    fun provideApplicationCoroutineScope(dispatchers: DispatchersProvider): CoroutineScope {
        // SupervisorJob stops one failing child from cancelling the scope's other children.
        return CoroutineScope(SupervisorJob() + dispatchers.main)
    }
}
