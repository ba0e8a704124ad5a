/*
 * Starts theme-mode data store setup during component initialization. With an Application context,
 * it launches InitDataStoreSuspend through CoroutineLauncher on a newly created scope and keeps
 * the returned job in ThemeModeDataStoreJobHolder.
 */
package ru.renritec.multiplatform.thememode.datastore

import android.app.Application
import android.content.Context
import unnamed.ComponentInitializer
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeFactory
import unnamed.DefaultValues
import unnamed.InitDataStoreSuspend
import unnamed.ThemeModeDataStoreJobHolder

class ThemeModeDataStoreInitializer : ComponentInitializer {
    override fun create(context: Context): Any? {
        // The safe cast yields null for any context that is not an Application, which sends
        // control to the error branch.
        val application = context.applicationContext as? Application
        if (application != null) {
            ThemeModeDataStoreJobHolder.job = CoroutineLauncher.launch(
                CoroutineScopeFactory.create(DefaultValues.defaultOptions),
                null,
                InitDataStoreSuspend(application, null),
                3
            )
        } else {
            // error throws IllegalStateException, so no job is stored in this case.
            error("Требуется Application context для инициализации ThemeModeDataStoreProvider")
        }

        return Unit
    }

    /**
     * Declares no prerequisite initializers.
     */
    override fun dependencies(): List<Class<out ComponentInitializer?>?> {
        return emptyList<Class<out ComponentInitializer?>?>()
    }
}
