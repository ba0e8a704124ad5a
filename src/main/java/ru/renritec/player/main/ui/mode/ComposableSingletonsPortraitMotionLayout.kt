/*
 * Holds a composable lambda that shows a black circular progress indicator, passing true first.
 */
package ru.renritec.player.main.ui.mode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

val ComposableSingletonsPortraitMotionLayout: @Composable () -> Unit = {
    SimpleCircularProgressIndicator(true, Color.Black)
}
