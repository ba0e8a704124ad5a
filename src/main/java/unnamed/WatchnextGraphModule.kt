package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.tv.feature.watchnext.WatchNextStorage

/**
 * The TV watch-next row, as the first commit's watch-next module registers it: the shelf's storage and the repository
 * that mirrors the shelf into the launcher's watch-next programs. The module makes the repository an eager instance;
 * here the TV Router creates it when it opens the player, because the TV player controller it takes needs the Dagger
 * component, which RtApp builds after the Koin start, and the player's plugins.
 */
val watchnextGraphModule = module {
    single { WatchNextStorage(PreferencesDataStoreProvider.create(androidApplication())) }
    single { WatchNextRepository(get(), get(), get(), androidContext()) }
}
