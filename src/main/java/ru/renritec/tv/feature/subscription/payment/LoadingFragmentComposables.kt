/*
 * Draws a full-screen loading view. The themed entry point wraps a surface filled with the main
 * black color, and that surface shows the fullscreen loader. The layers nest from content to
 * surface to indicator, and none of them takes state or parameters.
 */
package ru.renritec.tv.feature.subscription.payment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.loaders.TvFullscreenLoader
import ru.renritec.uikit.tv.theme.TvRenritecTheme

@Composable
internal fun LoadingFragmentContent() {
    TvRenritecTheme {
        LoadingSurface()
    }
}

@Composable
internal fun LoadingSurface() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(R.color.main_black)
    ) {
        LoadingIndicator()
    }
}

@Composable
internal fun LoadingIndicator() {
    TvFullscreenLoader()
}
