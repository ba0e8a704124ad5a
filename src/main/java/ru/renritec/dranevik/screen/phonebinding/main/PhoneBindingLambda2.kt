/*
 * Composable body that shows PhoneBindingScreen with null as its first argument unless
 * recomposition can be skipped.
 */
package ru.renritec.dranevik.screen.phonebinding.main

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Composer

internal object PhoneBindingLambda2 : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // For example, changed = 2 with a skipping composer reaches skipToGroupEnd; changed = 0
        // always draws the screen, without touching composer.
        if ((changed and 0xb) != 2 || !composer!!.skipping) {
            val composerKey = ComposerKt.l
            PhoneBindingScreen(null, composer, 0, 1)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
