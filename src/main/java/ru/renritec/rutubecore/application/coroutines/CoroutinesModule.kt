/*
 * Dagger module that supplies the dispatcher provider and an application-wide coroutine scope
 * running on the main dispatcher.
 */
package ru.renritec.rutubecore.application.coroutines

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import ru.renritec.core.coroutines.DispatchersProvider

@Module
class CoroutinesModule {

    @Provides
    fun provideDispatchers() =
        DispatchersProvider.create()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its other children.
     */
    @Provides
    fun provideApplicationCoroutineScope(dispatchers: DispatchersProvider): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatchers.main)

}
