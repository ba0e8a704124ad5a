/*
 * Renders the login-entry destination. The generic invoke casts and delegates to the typed invoke.
 * That invoke reads AuthRoute.LoginEnter from the back stack entry once and gets a view model
 * keyed "LoginEnter" from the current ViewModelStoreOwner through the component's factory. It
 * hands these, with the data, config, mapper and navigation actions, to LoginEnterController.
 * Unlike the confirmation destinations, it holds no nav controller or context, and its info action
 * does nothing.
 */
package ru.evtatia.sdk.auth.router.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2
import ll.e_2
import mn.r_2
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.login.presentation.LoginEnterController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel as s_2
import x8.l

class LoginEnterContent(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val component: AccountEntryActivityComponent,
) : r_2 {
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: l,
        composer: m,
        changed: Int
    ) {
        if (o_2.d()) {
            o_2.f(
                "ru.evtatia.sdk.auth.router.account.AccountNavHost.<anonymous>.<anonymous>.<anonymous> (AccountNavHost.kt:329)"
            )
        }
        val composerImpl = composer as k0_2
        // route is read from the back stack entry once and remembered
        composerImpl.d0(2015251184)
        // Derived only when the slot holds the sentinel, then stored, so the back stack entry is
        // read once for this slot.
        var route = composerImpl.P()
        if (route === androidx.compose.runtime.l.a) {
            route = e_2.D(backStackEntry, AuthRoute.LoginEnter::class)
            composerImpl.o0(route)
        }
        composerImpl.q(false)
        // view model from the current ViewModelStoreOwner
        composerImpl.d0(1313786874)
        // A missing owner throws IllegalStateException before any view model is requested.
        val owner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModel = d2_2(owner.viewModelStore, component.loginEnterViewModelFactory, 0)
            .get("LoginEnter", s_2::class.java) as s_2
        composerImpl.q(false)
        // remembered action that does nothing
        composerImpl.d0(2015268717)
        // Created only when the slot is empty and never re-checked against inputs, so the
        // controller receives the same empty lambda instance on every pass.
        var infoAction = composerImpl.P()
        if (infoAction === androidx.compose.runtime.l.a) {
            infoAction = { }
            composerImpl.o0(infoAction)
        }
        composerImpl.q(false)
        @Suppress("UNCHECKED_CAST")
        LoginEnterController(
            viewModel,
            route as AuthRoute.LoginEnter,
            data,
            config,
            mapper,
            navigationActions,
            infoAction as () -> Unit,
            composerImpl, 0x180000
        )
        if (o_2.d()) {
            o_2.e()
        }
    }

    /**
     * Casts each argument and delegates to the typed invoke, narrowing changed from any Number
     * with toInt; wrong types throw ClassCastException.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as AnimatedContentScope, entry as l, composer as m, (changed as Number).toInt())
        return Unit
    }
}
