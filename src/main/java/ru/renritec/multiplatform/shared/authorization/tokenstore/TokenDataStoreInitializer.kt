package ru.renritec.multiplatform.shared.authorization.tokenstore

import android.app.Application
import android.content.Context
// The coroutines dispatcher type (no unnamed.CoroutineDispatcher exists).
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ComponentInitializer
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
            // DefaultValues' IO dispatcher (it has no `dispatcher`; its other one is Default).
            val dispatcher: CoroutineDispatcher = DefaultValues.defaultSettings
            // The scope returned here replaces whatever EnvironmentResolver.scope held before.
            // CoroutineLauncher's launch (context and start left to the mask's defaults).
            EnvironmentResolver.scope = CoroutineLauncher.launch(
                CoroutineScopeFactory.create(dispatcher),
                null,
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
