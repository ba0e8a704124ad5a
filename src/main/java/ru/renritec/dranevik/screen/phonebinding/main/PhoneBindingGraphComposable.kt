package ru.renritec.dranevik.screen.phonebinding.main

import androidx.compose.animation.j_2
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import phonebindingrouter.PhoneBindingRouter

/**
 * Unlike the password graph, this one reads no arguments from the back stack entry and passes only
 * the router on.
 */
internal class PhoneBindingGraphComposable(private val router: PhoneBindingRouter) : Function4<j_2, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        composable: j_2,
        backStackEntry: NavBackStackEntry,
        composer: Composer?,
        changed: Int
    ) {
        val composerKey = ComposerKt.l
        PhoneBindingRoute(router, composer, 8)
    }
}
