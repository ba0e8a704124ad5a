/*
 * Keeps two reusable composable lambdas: an empty one and one showing RuPassLoginTextField with
 * fixed input.
 */
package ru.renritec.dranevik.common.login.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRuPassLoginTextFieldKt {
  /**
   * Emits no UI when invoked.
   */
  val lambda_1: @Composable () -> Unit = {
  }

  val lambda_2: @Composable () -> Unit = {
    RuPassLoginTextField(
        "+79991234567",
        { },
        modifier = Modifier.padding(16.dp),
    )
  }
}
