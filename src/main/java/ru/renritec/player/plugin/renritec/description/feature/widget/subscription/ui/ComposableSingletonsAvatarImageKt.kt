/*
 * Holds one reusable composable lambda that builds a layout node around AvatarImage, called with
 * three null arguments. The steps run in a fixed order: read the modifier and composition locals,
 * check the composer's t() type, create or reuse the node, apply measure policy, density, layout
 * direction and view configuration, run the content, and finish with LayoutGroups.endLayout.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui

import androidx.compose.animation.t_2
import androidx.compose.animation.u_2
import androidx.compose.animation.v_2
import androidx.compose.animation.w_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.material3.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.p0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.X0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.unit.LayoutDirection
import helpers.LayoutGroups
import androidx.compose.ui.unit.Density

/** Static composable lambda that shows [AvatarImageKt.AvatarImage] in a box on the theme background. */
object `ComposableSingletons$AvatarImageKt` {

    /**
     * Built once with the fixed key -866181328. The same changed and 11 check as the author sample
     * decides whether the body runs or composer.i() is called.
     */
    @JvmField
    var avatarImageContent: ComposableLambdaImpl = ComposableLambdaKt.c(-866181328, { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.b()) {
            val modifier = BackgroundKt.b(Modifier.z1, (composer.K(ColorsKt.c()) as Colors).a(), X0_2.a())
            // The key 733328855 is passed to composer.A before anything else in the body.
            composer.A(733328855)
            // false and the key -1323940314 go to b_2.a, and its result is used later as the
            // measure policy.
            val measurePolicy = b_2.a(false, composer, -1323940314)
            val density = composer.K(CompositionLocalsKt.e()) as Density
            val layoutDirection = composer.K(CompositionLocalsKt.k()) as LayoutDirection
            val viewConfiguration = composer.K(CompositionLocalsKt.o()) as q1_2
            val factory = ComposeUiNode.Companion.a()
            val content = LayoutKt.b(modifier)
            // A composer whose t() result is not a d_2 throws a NullPointerException here, so the
            // node steps below run only for d_2.
            if (composer.t() !is d_2<*>) {
                f_2.b()
                throw NullPointerException()
            }
            composer.h()
            // The factory is handed to composer.G only when r() is true. Otherwise composer.d() is
            // called and the factory goes unused.
            if (composer.r()) {
                composer.G(factory)
            } else {
                composer.d()
            }
            // The innermost call runs first: t_2.b with the measure policy, then u_2.a with
            // density and layout direction, then w_2.a with the view configuration.
            w_2.a(composer, viewConfiguration, u_2.a(composer, density, t_2.b(composer, composer, "composer", composer, measurePolicy), composer, layoutDirection), composer, "composer")
            // Must follow the setters above. It passes the content from LayoutKt.b(modifier) and
            // the key 2058660585.
            v_2.a(0, content, p0_2.a(composer), composer, 2058660585)
            AvatarImageKt.AvatarImage(null, null, null, composer, 6, 6)
            // Called last, after AvatarImage, which closes the sequence begun at composer.A.
            LayoutGroups.endLayout(composer)
        } else {
            composer.i()
        }
    }, false)
}
