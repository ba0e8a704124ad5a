package unnamed

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.core.deeplink.PendingDeeplinkStore
import ru.renritec.devices.linkeddeviceslist.LinkedDevicesViewModel
import ru.renritec.devices.linkeddeviceslist.di.linkedDevicesUiModule
import ru.renritec.main.navigation.routers.LinkedDevicesRouter
import ru.renritec.main.navigation.routers.LinkedDevicesRouterImpl

/** What the phone profile's linked devices list resolves that the started graph does not bind (part emaildev). */
val emaildevGraphModule = module {
    // The list's interactor over the host's API, as the first commit's module (mended) builds it.
    includes(linkedDevicesUiModule)
    // The list's routes over the phone root's command router.
    factory<LinkedDevicesRouter> { LinkedDevicesRouterImpl(get()) }
    // The list's view model; no link waits for it when it opens from the profile's row.
    viewModel { LinkedDevicesViewModel(PendingDeeplinkStore()) }
}
