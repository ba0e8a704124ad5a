/*
 * Defines fixed loader dimensions: three sizes, each pairing a container with the loader drawn
 * inside it, and one stroke width shared by all.
 */
package ru.renritec.common.designsystem.main.tokens.loader

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data object AppLoaderDimensions {
    sealed interface Size {
        val containerSize: Dp
        val loaderSize: Dp

        /**
         * In every size the loader is three quarters of its container, for example 24 of 32 dp.
         */
        data object L : Size {
            override val containerSize = 32.dp
            override val loaderSize = 24.dp
        }

        data object M : Size {
            override val containerSize = 24.dp
            override val loaderSize = 18.dp
        }

        data object S : Size {
            override val containerSize = 16.dp
            override val loaderSize = 12.dp
        }
    }

    val strokeWidthDp = 2.dp
}
