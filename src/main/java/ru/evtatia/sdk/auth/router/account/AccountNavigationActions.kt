/*
 * Turns auth processes into navigation routes for the account flow and applies its back-stack
 * rules through a NavHostController. Both navigate overloads ask ProcessMapper for the target
 * route. Before moving on, they pop the current route when it is not meant to stay on the back
 * stack. reset returns to the profile screen, and back either pops one screen or ends the flow by
 * reporting a cancelled result to the hosting Activity.
 */
package ru.evtatia.sdk.auth.router.account

import android.app.Activity
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions

/**
 * activity may be null, and then cancelProcess does nothing, so back on the profile screen has no
 * effect.
 */
class AccountNavigationActions(
    private val navController: NavHostController,
    private val processMapper: ProcessMapper,
    private val activity: Activity?
) : DefaultNavigationActions {

    override fun navigate(process: Process, currentRoute: AuthRoute) {
        navController.navigate(
            route = processMapper.toRoute(process),
            builder = navigateLambda(currentRoute)
        )
    }

    override fun navigate(registrationProcess: RegistrationProcess, currentRoute: AuthRoute) {
        navController.navigate(
            route = processMapper.toRoute(registrationProcess),
            builder = navigateLambdaBackStack(currentRoute)
        )
    }

    /**
     * Shows the profile screen with a null first argument after popping with resetLambda. Because
     * saveState is false, the popped screens keep no state to restore later.
     */
    override fun reset() {
        navController.navigate(
            route = AuthRoute.PassportProfile(null, isAddedToBackStack = false),
            builder = resetLambda()
        )
    }

    override fun back() {
        // Going back from the profile screen leaves the whole flow
        val isPassportProfile = navController.currentDestination
            ?.hasRoute(AuthRoute.PassportProfile::class) == true

        if (isPassportProfile) {
            cancelProcess()
        } else {
            navController.popBackStack()
        }
    }

    override fun cancelProcess() {
        activity?.run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * Example: leaving a route whose isAddedToBackStack is false pops it inclusively, so back
         * from the new screen skips it. With true, the route stays and back returns to it.
         */
        private fun navigateLambda(currentRoute: AuthRoute): NavOptionsBuilder.() -> Unit = {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(route = currentRoute) {
                    inclusive = true
                }
            }
        }

        private fun navigateLambdaBackStack(currentRoute: AuthRoute): NavOptionsBuilder.() -> Unit = {
            if (!currentRoute.isAddedToBackStack) {
                popUpTo(route = currentRoute) {
                    inclusive = true
                }
            }
        }

        private fun resetLambda(): NavOptionsBuilder.() -> Unit = {
            popUpTo(0) {
                inclusive = false
                saveState = false
            }
        }
    }
}
