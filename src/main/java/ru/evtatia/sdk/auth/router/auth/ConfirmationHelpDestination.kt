/*
 * Builds the confirmation help screen for one navigation entry. invoke decodes the entry into an
 * AuthRoute.ConfirmationHelp value once and keeps it in the composer. It gets an AccountStore
 * keyed "ConfirmationHelp" from a freshly built ConfirmationHelpViewModelFactory, and passes both
 * to ConfirmationHelpController with the help-action flag from config and the navigation actions.
 * No activity component is involved, so the constructor needs only config and navigation actions.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for the confirmation help screen.
 */
internal class ConfirmationHelpDestination(
    private val config: Config,
    private val navigationActions: AuthNavHostNavigationActions
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * p1 and p4 are not read. The composer must be a ComposerImpl, or the cast throws
     * ClassCastException.
     */
    override fun invoke(
        p1: r_2,
        backStackEntry: l,
        composer: Composer,
        p4 : Int
    ) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:395)")
        }
        val composerImpl = composer as ComposerImpl
        // Route arguments are read once and kept across recompositions
        composerImpl.d0(1083320270)
        var rememberedRoute = composerImpl.P()
        if (rememberedRoute === androidx.compose.runtime.l.a) {
            // The non-null cast throws if ll.e_2.D hands back null or a route of another type.
            rememberedRoute = ll.e_2.D(backStackEntry, AuthRoute.ConfirmationHelp::class) as AuthRoute.ConfirmationHelp
            composerImpl.o0(rememberedRoute)
        }
        val confirmationHelp = rememberedRoute as AuthRoute.ConfirmationHelp
        composerImpl.q(false)

        composerImpl.d0(1313786874)
        // Without an owner from r5.a_2.a, composition ends with IllegalStateException.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        // The factory is constructed directly on each invocation, since this class holds no
        // component to obtain it from.
        val viewModelFactory = ConfirmationHelpViewModelFactory()
        val store = d2_2(viewModelStore, viewModelFactory, 0).get("ConfirmationHelp", AccountStore::class.java)
        composerImpl.q(false)

        // Only config.confirmationHelpActionVisible is passed on, so the controller sees no other
        // Config field through this call.
        ConfirmationHelpControllerKt.ConfirmationHelpController(
            store as AccountStore,
            confirmationHelp,
            config.confirmationHelpActionVisible,
            navigationActions,
            composerImpl,
            48
        )
        if (o_2.d()) {
            o_2.e()
        }
    }
}
