/*
 * Builds the password finish screen for one navigation entry. invoke decodes the entry into an
 * AuthRoute.PasswordFinish value once, keeping it in the composer for recompositions. It fetches
 * an AccountStore keyed "PasswordFinish" through the factory from the activity component. It
 * passes route, store, config and navigation actions to PasswordFinishController; unlike several
 * sibling destinations, it uses no resource mapper.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.di.auth.AuthEntryActivityComponent
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for password finish screen.
 */
internal class PasswordFinishDestination(
    private val config: Config,
    private val navigationActions: AuthNavHostNavigationActions,
    private val component: AuthEntryActivityComponent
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
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:438)")
        }
        val composerImpl = composer as ComposerImpl
        // Route arguments are read once and kept across recompositions
        composerImpl.d0(1083381070)
        var rememberedRoute = composerImpl.P()
        if (rememberedRoute === androidx.compose.runtime.l.a) {
            // The cast to the non-null PasswordFinish type throws on null or on any other route
            // type.
            rememberedRoute = ll.e_2.D(backStackEntry, AuthRoute.PasswordFinish::class) as AuthRoute.PasswordFinish
            composerImpl.o0(rememberedRoute)
        }
        val passwordFinish = rememberedRoute as AuthRoute.PasswordFinish
        composerImpl.q(false)

        val activityComponent = component
        composerImpl.d0(1313786874)
        // If r5.a_2.a returns null, composition stops with IllegalStateException.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val passwordFinishViewModelFactory = activityComponent.getPasswordFinishViewModelFactory()
        // The store is requested under "PasswordFinish" with the AccountStore class, using the
        // factory from getPasswordFinishViewModelFactory.
        val store = d2_2(viewModelStore, passwordFinishViewModelFactory, 0).get("PasswordFinish", AccountStore::class.java)
        composerImpl.q(false)

        // The controller receives the whole config object, not a single flag taken from it.
        PasswordFinishControllerKt.PasswordFinishController(
            store as AccountStore,
            passwordFinish,
            config,
            navigationActions,
            composerImpl,
            48
        )
        if (o_2.d()) {
            o_2.e()
        }
    }

}
