package unnamed

import org.koin.dsl.module

/**
 * What the showcase presenter injects that no module of the first commit binds (written from the types' constructors
 * and their callers): the analytics manager of the new generation, the current analytics screen, the manager of
 * the likes made on the device, and the favourites manager (RtModule's shape).
 */
val showcaseGraph1Module = module {
    // The new-generation analytics manager (the trackers of eventTrackerModule, the safe mode tracker and the showcase
    // take it), as its factory function builds it over the platforms; the logcat platform and the debug panel's analytics log (as RtModule binds it).
    single { ru.renritec.analytics.core.manager.AnalyticsManager(listOf(ru.renritec.analytics.platforms.logcat.LogcatPlatform(), get<ru.renritec.common.debugpanel.core.features.analytics.DebugPanelAnalyticsLogger>())) }
    // The analytics screen the screens set and the trackers name their events after: one for the process, as
    // eventTrackerModule's trackers and the showcase share it.
    single { ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder() }
    // The manager of the likes made on the device (the showcase reloads when they differ from the loaded ones), as the
    // first commit's videoReactionsModule binds it (that module stays out: its store is of another generation); its
    // positive-reaction use case from the platform module the start includes.
    single<ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManager> {
        ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManagerImpl(get())
    }
    // The favourite videos manager, as the first commit's RtModule builds it (that module stays out) over the app's scope,
    // host, network client and the signed-in user's manager.
    single {
        ru.renritec.multiplatform.shared.managers.favourites.factory.FavouritesManager(
            get<kotlinx.coroutines.CoroutineScope>(), get(), get(), get<ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager>()
        )
    }
}
