package ru.renritec.common.designsystem.gallery.presentation.ui.previews.button

import androidx.compose.runtime.Composable
import ru.renritec.common.designsystem.main.components.loader.AppLoader
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.variations.AppLoaderStyle

// Large inverted loader used as button content in the previews.
internal val loaderContent: @Composable (() -> Unit)
    get() = {
        AppLoader(
            AppLoaderSize.L,
            AppLoaderStyle.INVERT,
        )
    }
