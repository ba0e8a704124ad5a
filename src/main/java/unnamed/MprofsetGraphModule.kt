package unnamed

import analytics.AnalyticsManager2
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.main.navigation.args.AvailableLoginsArgs
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.main.navigation.routers.profile.ProfileSettingsRouter
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsRepository2
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsRepository2Impl
import ru.renritec.rutubecore.analytics.profilesettings.ProfileSettingsAnalyticsTracker
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsViewModel
import rupass.AuthResult
import rupass.NavigationHelper
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager as CorePopupNotificationManager

/** What the phone profile settings screen (rutubecore ProfileSettingsFragment) resolves that the started graph does not bind. */
val mprofsetGraphModule = module {
    // The settings' profile over the shared profile settings manager (the host's profile request); changes are saved
    // through the first commit's profile repository on the start's executor.
    single<ProfileSettingsRepository2> { ProfileSettingsRepository2Impl(get(), ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsRepository(get(), get())) }
    // Named events, sent to the old analytics manager.
    factory { val manager = get<IAnalyticsManager>(); AnalyticsManager2 { manager.sendAEvent(AEvent(it.name, null, it.params)) } }
    factory { ProfileSettingsAnalyticsTracker(get()) }
    // The settings' popups, shown by the app's popup manager.
    factory<popup.PopupNotificationManager> {
        val manager = get<CorePopupNotificationManager>()
        object : popup.PopupNotificationManager {
            override fun showMessage(message: String) = manager.showNotification(message)
            override fun showPopup(text: String) = manager.showNotification(text)
        }
    }
    // RuPass as the settings ask it: DraneVik's screen results; the build has no password check, so the answer fails
    // (the view model then offers to set one).
    factory<NavigationHelper> {
        val draneVik = get<DraneVik>()
        object : NavigationHelper {
            override fun authResult(): Flow<AuthResult> = draneVik.getAuthScreenResult().mapNotNull {
                when (it) {
                    is AuthScreenResult.SuccessChangePassword -> AuthResult.Success
                    AuthScreenResult.Cancel, AuthScreenResult.CancelChangePassword -> AuthResult.Cancelled
                    else -> null
                }
            }
            override fun isPasswordSet(login: String): Flow<Boolean> =
                flow { throw UnsupportedOperationException("The build has no password check") }
        }
    }
    // The settings' own sub-screens: the password change is the RuPass change-password flow with the profile's logins;
    // the notification settings are the rutubecore notifications screen.
    factory<ProfileSettingsRouter> {
        object : ProfileSettingsRouter {
            override fun toChangePasswordScreen(args: AvailableLoginsArgs) = get<NewRootActivityRouter>().pushFragment { get<DraneVik>().getAuthScreenFragment(StartDestination.ChangePassword).apply { requireArguments().putSerializable("available_logins_args", args) } }
            override fun toNotificationSettingsScreen() { get<NewRootActivityRouter>().pushFragment { ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationFragment.newInstance(null, false) } }
        }
    }
    // The view model; its back is the phone root's back, through the profile's router.
    viewModel {
        ProfileSettingsViewModel(get(), get<ProfileRouter>(), get<ProfileRouter>(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
