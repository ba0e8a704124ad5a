package unnamed

import org.koin.dsl.module
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.manager.auth.AuthorizedUserStorage
import ru.renritec.rutubecore.manager.auth.CoreRuPassAuthorizationManager
import ru.renritec.rutubecore.manager.crashlytics.CrashlyticsManager

/** The phone sign-in's definitions the start did not bind. */
val mauthGraphModule = module {
    // The RuPass authorization manager the phone root presenter hands DraneVik's sign-in results to (the core manager
    // itself: the app's subclass needs an analytics tracker that has no file); its crash reports carry the user or install id.
    single<CoreRuPassAuthorizationManager> {
        val storage = AuthorizedUserStorage(get())
        object : CoreRuPassAuthorizationManager(
            get(), get(), storage, get(), get(), null, CrashlyticsManager(storage, get<IInstallUUIDProvider>().provideInstallUUID()),
        ) {}
    }
}
