// The onboarding screen's view model, written from its caller MainOnboardingFragment (the members it reads and calls).
package presentation

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import screens.Screen

/** Holds what the onboarding screen needs: its router, the remote config with its screen JSON and the parser. */
class MainOnboardingPresenter(
    val router: BackRouter,
    val remoteConfig: RemoteConfig,
    val gson: Gson,
) : ViewModel() {

    val currentScreen: Screen = MainOnboardingScreen

    /** When the screen was last opened, in epoch milliseconds; 0 before that. */
    var openedAtMillis: Long = 0L
        private set

    fun onScreenOpened(timeMillis: Long) {
        openedAtMillis = timeMillis
    }
}

/** The analytics screen of the main onboarding. */
object MainOnboardingScreen : Screen
