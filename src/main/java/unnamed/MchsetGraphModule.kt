package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.main.navigation.routers.profile.ChannelSettingsRouter
import ru.renritec.main.navigation.routers.profile.ChannelSettingsRouterImpl
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ObserveAuthorizationStateAction
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics.ChannelSettingsAnalytics
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics.ChannelSettingsAnalyticsImpl

/** What the phone channel settings screen (rutubecore ChannelSettingsFragment, from the profile) resolves. */
val mchsetGraphModule = module {
    // The donate row's routes.
    factory<ChannelSettingsRouter> { ChannelSettingsRouterImpl() }
    // The screen's events, sent to the old analytics manager.
    factory<ChannelSettingsAnalytics> { ChannelSettingsAnalyticsImpl(get()) }
    // The view model takes its members as injected fields; once they are set, the channel's data follows the
    // sign-in (ObserveAuthorizationStateAction): loaded for a signed-in user, the stub otherwise.
    viewModel {
        ChannelSettingsViewModel().apply {
            resourcesProvider = get()
            profileSettingsManager = get()
            mediaPickerManager = get()
            linkRouter = get()
            channelSettingsRouter = get()
            popupNotificationManager = get()
            channelSettingsAnalytics = get()
            authorizationManager = get()
            viewModelScope.launch {
                authorizationManager.currentUser.map { it != null }.distinctUntilChanged()
                    .collect { ObserveAuthorizationStateAction(this@apply)(it) }
            }
        }
    }
}
