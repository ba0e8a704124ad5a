@file:JvmName("ComposableSingletons\$NewPlayerFragmentKt")

package ru.renritec.player.main.ui.fragment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.graphics.B0_2
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

// Shared composable lambda that shows a circular progress indicator.
@JvmField
var progressIndicatorLambda: ComposableLambdaImpl = a_2.c(-788651403, { composer: Composer, changed: Int ->
    // Skip when nothing changed and the composer allows skipping.
    if ((changed and 0xb) == 2 && composer.b()) {
        composer.i()
    } else {
        SimpleCircularProgressIndicator(true, B0_2.a(), null, 0L, 0.0f, 0.0f, composer, 54, 60)
    }
}, false)
