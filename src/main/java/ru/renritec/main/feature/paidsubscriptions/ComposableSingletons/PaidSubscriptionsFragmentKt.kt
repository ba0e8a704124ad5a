package ru.renritec.main.feature.paidsubscriptions

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

/** Composable content of the paid subscriptions fragment: theme, then background surface, then the screen. */
object `ComposableSingletons$PaidSubscriptionsFragmentKt` {

    val screen: @Composable () -> Unit = {
        PaidSubscriptionsScreen()
    }

    /**
     * Paints the background colour behind the screen.
     */
    val surfacedScreen: @Composable () -> Unit = {
        Surface(color = extendedColors().neutral1to900, content = screen)
    }

    /**
     * Outermost layer: the surface, and its extendedColors() background, are composed inside
     * RenritecThemeDayNight.
     */
    val themedScreen: @Composable () -> Unit = {
        RenritecThemeDayNight(content = surfacedScreen)
    }
}
