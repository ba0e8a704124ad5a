/*
 * Holds two stored composable lambdas, each placing a single keyboard key in a 64 dp square box
 * anchored at its top start corner.
 */
package ru.renritec.uikit.view.keyboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$PincodeKeyboardItemKt` {
  /**
   * Renders the digit key for 1.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Box(
      modifier = Modifier.size(64.dp),
      contentAlignment = Alignment.TopStart,
      content = { KeyboardNumItem(1) }
    )
  }

  /**
   * Renders KeyboardEmptyItem in the same square.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Box(
      modifier = Modifier.size(64.dp),
      contentAlignment = Alignment.TopStart,
      content = { KeyboardEmptyItem() }
    )
  }
}
