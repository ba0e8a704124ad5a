package ru.renritec.multiplatform.shared.authorization.tokenstore

import android.app.Application
import android.content.Context
import unnamed.ComponentInitializer
import unnamed.CoroutineDispatcher
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeFactory
import unnamed.DataStoreMigrationInit
import unnamed.DefaultValues
import unnamed.EnvironmentResolver

/**
 * Инициализация DataStore при старте приложения.
 */
internal class TokenDataStoreInitializer : ComponentInitializer {
    override fun create(context: Context) {
        // Only an Application context is accepted. Any other applicationContext type falls through
        // to the error branch.
        val application = context.applicationContext as? Application
        if (application != null) {
            // Инициализация хранилища запускается в отдельной корутине
            val dispatcher: CoroutineDispatcher = DefaultValues.dispatcher
            // The scope returned here replaces whatever EnvironmentResolver.scope held before.
            EnvironmentResolver.scope = CoroutineLauncher.scopeMigrations(
                CoroutineScopeFactory.create(dispatcher),
                null,
                DataStoreMigrationInit(application, null),
                3,
            )
        } else {
            // error() throws IllegalStateException, so initialization stops without an Application
            // context.
            error(
                "Требуется Application context для инициализации TokenDataStoreProvider"
            )
        }
    }

    override fun dependencies(): List<Class<out ComponentInitializer>> = emptyList()
}
