// Written from its caller TokenDataStoreInitializer, which launches it with the Application (and no completion).
package unnamed

import android.app.Application
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenDataStoreProvider
import ru.renritec.multiplatform.shared.authorization.tokenstore.migrations.getTokenDataStoreMigrations
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider

/**
 * The token store's start job: it opens the tokens' DataStore ("ru.renritec.oauth", with the migrations from the legacy
 * token preferences), hands it to [TokenDataStoreProvider] and waits for its first value, so the migrations have run.
 * It is the suspend block CoroutineLauncher.launch takes (a Function2 of the scope and the continuation).
 */
internal class DataStoreMigrationInit(
    private val application: Application,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { openStore() }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun openStore() {
        val dataStore = PreferencesDataStoreProvider.create(application)
            .get("ru.renritec.oauth", migrations = getTokenDataStoreMigrations(application))
        TokenDataStoreProvider.init(dataStore)
        dataStore.data.first()
    }
}
