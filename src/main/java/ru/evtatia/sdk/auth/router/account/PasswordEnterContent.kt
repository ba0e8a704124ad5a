/*
 * Renders the password-entry destination in one generic invoke. It reads AuthRoute.PasswordEnter
 * from the back stack entry once and obtains a view model keyed "PasswordEnter" from the current
 * ViewModelStoreOwner through the component's factory. It then calls PasswordEnterController with
 * the config, the forceLogin flag from the result data and the navigation actions. Only that flag
 * of ResultData reaches the controller, not the whole object.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.runtime.k0_2
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2
import ll.e_2
import mn.r_2
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel as s_2
import x8.l

class PasswordEnterContent(
    private val config: Config,
    private val data: ResultData,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AccountEntryActivityComponent,
) : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as l
        if (o_2.d()) {
            o_2.f(
                "ru.evtatia.sdk.auth.router.account.AccountNavHost.<anonymous>.<anonymous>.<anonymous> (AccountNavHost.kt:311)"
            )
        }
        val composerImpl = composer as k0_2
        // route is read from the back stack entry once and remembered
        composerImpl.d0(2015225200)
        // The route is computed only when the slot holds the sentinel; the stored value is reused
        // afterwards.
        var route = composerImpl.P()
        if (route === androidx.compose.runtime.l.a) {
            route = e_2.D(backStackEntry, AuthRoute.PasswordEnter::class)
            composerImpl.o0(route)
        }
        composerImpl.q(false)
        // view model from the current ViewModelStoreOwner
        composerImpl.d0(1313786874)
        // A missing owner throws IllegalStateException with the message below.
        val owner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModel = d2_2(owner.viewModelStore, component.passwordEnterViewModelFactory, 0)
            .get("PasswordEnter", s_2::class.java) as s_2
        composerImpl.q(false)
        // forceLogin is nullable and null is treated as false, so the controller always receives a
        // plain Boolean.
        PasswordEnterController(
            viewModel,
            route as AuthRoute.PasswordEnter,
            config,
            data.forceLogin ?: false,
            mapper,
            navigationActions,
            composerImpl, 0
        )
        if (o_2.d()) {
            o_2.e()
        }
        return Unit
    }
}
