/*
 * Holds two stored composable lambdas that each wrap PincodeKeyboard in a box painted with the
 * theme's background color and anchored top start; they differ only in the box size.
 */
package ru.renritec.uikit.view.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$PincodeKeyboardKt` {
  /**
   * Spans the full width but has a fixed 200 dp height, so the keyboard sits in a short strip.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Box(
      modifier = Modifier
          .fillMaxWidth()
          .height(200.dp)
          .background(MaterialTheme.colors.background),
      contentAlignment = Alignment.TopStart,
      content = { PincodeKeyboard() }
    )
  }

  /**
   * Fills all available space in both directions.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Box(
      modifier = Modifier
          .fillMaxSize()
          .background(MaterialTheme.colors.background),
      contentAlignment = Alignment.TopStart,
      content = { PincodeKeyboard() }
    )
  }
}
