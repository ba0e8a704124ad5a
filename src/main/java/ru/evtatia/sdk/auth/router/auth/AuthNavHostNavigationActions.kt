/*
 * Carries out screen-to-screen navigation for the auth flow on a NavController. Processes and
 * registration processes are turned into routes through ProcessMapper. Cancelling ends the hosting
 * activity with a cancelled result, reset restarts the flow from a fresh loading screen, and back
 * either pops normally or cancels when the previous screen is loading.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper

class AuthNavHostNavigationActions(
    private val navController: NavController,
    private val processMapper: ru.evtatia.sdk.auth.router.ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    /**
     * For example, when currentRoute.isAddedToBackStack is false, the current screen is popped
     * inclusively before the new route is pushed, so Back from the new screen skips it.
     */
    override fun navigate(process: Process, currentRoute: AuthRoute) {
        navController.navigate(processMapper.toRoute(process)) {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * Same back stack rule as for Process, applied to a RegistrationProcess route.
     */
    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        navController.navigate(processMapper.toRoute(registrationProcess)) {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(currentRoute) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * With a null activity nothing happens; otherwise the caller receives RESULT_CANCELED and the
     * activity closes.
     */
    override fun cancelProcess() {
        activity?.let {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    override fun reset() {
        // Pushes an AuthLoading with default arguments after popping toward destination id 0, so
        // earlier auth screens are dropped from the stack.
        navController.navigate(AuthRoute.AuthLoading()) {
            popUpTo(0)
        }
    }

    override fun back() {
        // Going back to the loading screen cancels the whole process instead
        val previousDestination = navController.previousBackStackEntry?.destination
        if (previousDestination != null && previousDestination.hasRoute(AuthRoute.AuthLoading::class)) {
            cancelProcess()
        } else {
            // popBackStack returns false and changes nothing when there is no entry to pop; that
            // result is ignored here.
            navController.popBackStack()
        }
    }
}
