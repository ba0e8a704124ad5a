/*
 * Gathers the banner button icon and the two preview banners into one object, so callers reach
 * these shared composable lambdas through its properties.
 */
package ru.renritec.app.ui.view.adbanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the ad banner. */
object ComposableSingletonsAdBannerKt {
    internal val buttonIcon: @Composable RowScope.() -> Unit = ButtonIconLambda
    internal val titlePreview: @Composable () -> Unit = TitleLambda
    internal val shortTitlePreview: @Composable () -> Unit = ShortTitleLambda
}
