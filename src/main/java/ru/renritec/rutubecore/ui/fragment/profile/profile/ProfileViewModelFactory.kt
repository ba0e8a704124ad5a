/*
 * Builds a ProfileViewModel for the Android ViewModelProvider from dependencies injected into this
 * factory. Each dependency is handed to the view model as given, except the old analytics manager.
 * That one is wrapped in a new ProfileSettingsAnalyticsTracker on every create call.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker
import ru.renritec.rutubecore.manager.nextvideo.NextVideoManager
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository
import ru.renritec.rutubecore.ui.fragment.profile.theme.SelectThemeManager

/**
 * deeplinkDestination may be null and is passed to the view model as is.
 */
class ProfileViewModelFactory(
    private val rootPresenter: RootPresenter,
    private val hostProvider: RenritecHostProvider,
    private val nextVideoManager: NextVideoManager,
    private val buildTypeProvider: BuildTypeProvider,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    private val oldAnalyticsManager: IAnalyticsManager,
    private val profileSettingsRepository: ProfileSettingsRepository,
    private val profileRouter: ProfileRouter,
    private val selectThemeManager: SelectThemeManager,
    private val deeplinkDestination: ProfileDeeplinkDeviceLinking?,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always constructs a ProfileViewModel, then casts it unchecked to T. A
     * request for any other class is not rejected here; it fails later, where the result is used
     * as that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(
            rootPresenter,
            hostProvider,
            nextVideoManager,
            buildTypeProvider,
            resourcesProvider,
            authorizationManager,
            profileSettingsRepository,
            ProfileSettingsAnalyticsTracker(oldAnalyticsManager),
            profileRouter,
            selectThemeManager,
            deeplinkDestination,
        ) as T
    }
}
