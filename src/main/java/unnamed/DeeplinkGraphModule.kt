package unnamed

import org.koin.dsl.module
import ru.renritec.app.manager.deeplink.DeeplinkRootNavigator
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.manager.deeplink.DeeplinkRouter

/** What the TV deep links need from the start's graph. */
val deeplinkGraphModule = module {
    // The TV deep link navigator over the API endpoint and the signed-in user; the Router opens the screens it names.
    factory { DeeplinkRootNavigator(endpoint = get(), authManager = get(), delegate = DeeplinkRouter.DeeplinkDelegateStub, deeplinkHandler = get<Router>()) }
}
