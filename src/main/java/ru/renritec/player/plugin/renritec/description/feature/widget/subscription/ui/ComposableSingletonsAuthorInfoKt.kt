/*
 * Holds one reusable composable lambda that calls AuthorInfo with fixed sample values: a channel
 * name, a subscription-count text, true, false and two 0L values. The modifier passed in is
 * Modifier.z1 wrapped by BackgroundKt.b and then padded by 16f.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.X0_2

/** Static composable lambda that shows [AuthorInfoKt.AuthorInfo] with sample data on the theme background. */
object `ComposableSingletons$AuthorInfoKt` {

    @JvmField
    var authorInfoContent: ComposableLambdaImpl = ComposableLambdaKt.c(629094258, { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.b()) {
            // The body runs unless changed and 11 equals exactly 2 and composer.b() is true. For
            // example, changed 0 gives 0 and changed 3 gives 3, so both run this line. 3504 and
            // 112 are passed on as AuthorInfo's last two Int arguments.
            AuthorInfoKt.AuthorInfo(PaddingKt.g(BackgroundKt.b(Modifier.z1, (composer.K(ColorsKt.c()) as Colors).a(), X0_2.a()), 16f), "Пример канала", "1 млн. подписок", true, false, 0L, 0L, composer, 3504, 112)
        } else {
            // Reached only when changed is 2 in the bits of mask 11 (for example changed 2 or 6)
            // and composer.b() returns true.
            composer.i()
        }
    }, false)
}
