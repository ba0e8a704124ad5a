/*
 * Holds one stored composable lambda that calls TooltipInternal with a default Modifier, a fixed
 * white text style and an empty callback, so the result carries no caller state.
 */
package ru.renritec.main.feature.downloadvideo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor

/**
 * Composable content showing the tooltip with white 14sp text and a no-op callback.
 */
object ComposableSingletonsTooltipKt {

  /**
   * Turning font padding off lets the 18sp lineHeight alone set each line's height; the empty
   * trailing lambda means any callback TooltipInternal invokes does nothing.
   */
  internal val lambda1: @Composable () -> Unit = {
    TooltipInternal(
      Modifier,
      TextStyle(
        color = RenritecColor.white,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
      ),
      {},
    )
  }
}
