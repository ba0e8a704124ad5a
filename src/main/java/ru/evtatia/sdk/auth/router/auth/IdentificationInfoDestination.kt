/*
 * Shows the identification info screen, with a back action bound to
 * navigationActions.clearBackStackNavigation. No route arguments or store are read. invoke only
 * keeps that bound reference in the composer and passes it to IdentificationInfoScreen.
 */
package ru.evtatia.sdk.auth.router.auth

import androidx.compose.animation.r_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.o_2

import kotlin.jvm.functions.Function4

import ru.evtatia.sdk.auth.identification.presentation.IdentificationInfoScreenKt

import x8.l

/**
 * Destination builder for identification info screen.
 */
internal class IdentificationInfoDestination(
    private val navigationActions: AuthNavHostNavigationActions
) : Function4<r_2, l, Composer, Int, Unit> {

    /**
     * None of p1, it or p4 is read. The composer must be a ComposerImpl, or the cast throws.
     */
    override fun invoke(p1: r_2, it: l, composer: Composer, p4 : Int) {
        if (o_2.d()) {
            o_2.f("ru.evtatia.sdk.auth.router.auth.AuthNavHost.<anonymous>.<anonymous>.<anonymous> (AuthNavHost.kt:407)")
        }
        val actions = navigationActions
        val composerImpl = composer as ComposerImpl
        // The callback reference is recreated only when the navigation actions change
        composerImpl.d0(1083339712)
        // navigationActions is a val, so a single instance always passes the same actions object
        // to composerImpl.f.
        val actionsChanged = composerImpl.f(actions)
        var backActionCallback = composerImpl.P()
        if (actionsChanged || backActionCallback === androidx.compose.runtime.l.a) {
            backActionCallback = actions::clearBackStackNavigation
            composerImpl.o0(backActionCallback)
        }
        // The cast holds because the bound reference is the only value this method stores at this
        // point.
        val backAction = backActionCallback as () -> Unit
        composerImpl.q(false)
        IdentificationInfoScreenKt.IdentificationInfoScreen(backAction, composerImpl, 0)
        if (o_2.d()) {
            o_2.e()
        }
    }
}
