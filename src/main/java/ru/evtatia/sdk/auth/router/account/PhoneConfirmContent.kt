/*
 * Renders the phone-confirmation destination. The generic invoke casts its arguments and delegates
 * to the typed invoke. The typed invoke reads AuthRoute.PhoneConfirm from the back stack entry
 * once and gets a view model keyed "PhoneConfirm" from the current ViewModelStoreOwner through the
 * component's factory. It passes these to PhoneConfirmController with the result data,
 * productType, mapper and navigation actions. The info action given to the controller calls
 * openConfirmationHelp with the held nav controller and context.
 */
package ru.evtatia.sdk.auth.router.account

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2
import ll.e_2
import mn.r_2
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.di.account.AccountEntryActivityComponent
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmController
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.RuntimeViewModel as s_2
import x8.a0_2
import x8.l

/**
 * Takes a single Config, from which only productType reaches the controller; no RemoteConfig is
 * involved here.
 */
class PhoneConfirmContent(
    private val data: ResultData,
    private val config: Config,
    private val mapper: ResourceMapper,
    private val navigationActions: DefaultNavigationActions,
    private val navController: a0_2,
    private val context: Context,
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
                "ru.evtatia.sdk.auth.router.account.AccountNavHost.<anonymous>.<anonymous>.<anonymous> (AccountNavHost.kt:350)"
            )
        }
        val composerImpl = composer as k0_2
        // route is read from the back stack entry once and remembered
        composerImpl.d0(2015279344)
        // Derived only when P() returns the sentinel, then stored with o0, so the back stack entry
        // is read once for this slot.
        var route = composerImpl.P()
        if (route === androidx.compose.runtime.l.a) {
            route = e_2.D(backStackEntry, AuthRoute.PhoneConfirm::class)
            composerImpl.o0(route)
        }
        composerImpl.q(false)
        // view model from the current ViewModelStoreOwner
        composerImpl.d0(1313786874)
        // A null owner fails with IllegalStateException instead of building a view model without a
        // store.
        val owner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModel = d2_2(owner.viewModelStore, component.phoneConfirmViewModelFactory, 0)
            .get("PhoneConfirm", s_2::class.java) as s_2
        composerImpl.q(false)
        val productType = config.productType
        // help action is recreated when the nav controller or context changes
        composerImpl.d0(2015297826)
        // `or` runs both h calls on every pass, so the context check is not skipped when the nav
        // controller check already reports a change; either change rebuilds the action.
        val inputsChanged = composerImpl.h(navController) or composerImpl.h(context)
        var infoAction = composerImpl.P()
        if (inputsChanged || infoAction === androidx.compose.runtime.l.a) {
            infoAction = { openConfirmationHelp(navController, context) }
            composerImpl.o0(infoAction)
        }
        composerImpl.q(false)
        // Suppresses the erased cast of the remembered action to () -> Unit; the route cast is
        // checked and throws ClassCastException on a mismatch.
        @Suppress("UNCHECKED_CAST")
        PhoneConfirmController(
            viewModel,
            route as AuthRoute.PhoneConfirm,
            data,
            productType,
            mapper,
            navigationActions,
            infoAction as () -> Unit,
            composerImpl,
            0
        )
        if (o_2.d()) {
            o_2.e()
        }
    }

    /**
     * Casts each argument to its typed form and delegates, narrowing changed from any Number with
     * toInt; wrong types throw ClassCastException.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as AnimatedContentScope, entry as l, composer as m, (changed as Number).toInt())
        return Unit
    }

    companion object {
        /**
         * Builds a ConfirmationHelp route from the phone help title and description string
         * resources, resolved through context when called, and hands it with navController to
         * a0_2.c.
         */
        fun openConfirmationHelp(navController: a0_2, context: Context) {
            a0_2.c(
                navController,
                AuthRoute.ConfirmationHelp(
                    context.getString(R.string.auth_phone_confirmation_help_title),
                    context.getString(R.string.auth_phone_confirmation_help_description),
                )
            )
        }
    }
}
