/*
 * Builds the OAuth failure screen. invoke gets an AccountStore keyed "OauthFailure" from a newly
 * constructed OauthFailureViewModelFactory and passes it, with the navigation actions, to
 * OauthFailureController. The back stack entry is not decoded, so this screen takes no route
 * arguments.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2
import androidx.lifecycle.d2_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.oauth.failure.impl.OauthFailureViewModelFactory
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureControllerKt
import ru.evtatia.sdk.march.AccountStore

import x8.l

/**
 * Destination builder for OAuth failure screen.
 */
internal class OauthFailureDestination(
    private val navigationActions: AuthNavHostNavigationActions
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * Only the composer is used, and it must be a ComposerImpl, or the cast throws.
     */
    override fun invoke(p1: r_2, it: l, composer: Composer, p4 : Int) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:429)")
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.d0(1313786874)
        // A null owner from r5.a_2.a stops composition with IllegalStateException.
        val viewModelStoreOwner = r5.a_2.a(composerImpl)
            ?: throw IllegalStateException("CompositionLocal LocalViewModelStoreOwner not present")
        val viewModelStore = viewModelStoreOwner.viewModelStore
        val viewModelFactory = OauthFailureViewModelFactory()
        // The factory needs no constructor arguments, so it is built inline rather than taken from
        // a component.
        val store = d2_2(viewModelStore, viewModelFactory, 0).get("OauthFailure", AccountStore::class.java)
        composerImpl.q(false)

        OauthFailureControllerKt.OauthFailureController(
            store as AccountStore,
            navigationActions,
            composerImpl,
            0
        )
        if (o_2.d()) {
            o_2.e()
        }
    }
}
