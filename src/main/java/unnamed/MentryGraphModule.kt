package unnamed

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.main.feature.devices.devicelinkingauthorize.DeviceLinkingViewModel
import ru.renritec.main.feature.devices.devicelinkingauthorize.analytics.DeviceLinkingEventLogger
import ru.renritec.main.feature.devices.devicelinkingauthorize.analytics.DeviceLinkingEventLoggerImpl
import ru.renritec.main.feature.devices.devicelinkingauthorize.di.deviceLinkingAuthorizeModule
import ru.renritec.main.navigation.routers.profile.ProfileRouter

/** What the phone screens opened from entry points (the profile's TV linking form) resolve that the started graph does not bind. */
val mentryGraphModule = module {
    // The linking form's repository over the host's API, as the first commit's module (mended) builds it.
    includes(deviceLinkingAuthorizeModule)
    // The linking form's view model: its back goes through the profile's router, its code comes from the fragment's link.
    viewModel { (code: String?) -> DeviceLinkingViewModel(get(), get<ProfileRouter>(), get(), code) }
    // The linking form's analytics events, over the app's analytics manager.
    factory<DeviceLinkingEventLogger> { DeviceLinkingEventLoggerImpl(get()) }
}
