package ru.renritec.common.debugpanel.core.features.remoteParams

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
private fun RemoteParamsItem(config: RemoteParamsController.RemoteParamsItem) {
  // remember keeps only the first value, so the effect below must reload it when config changes.
  var configValue by remember { mutableStateOf(config.value) }

  // keeps the edited value in sync with the value coming from the controller
  LaunchedEffect(config) {
    configValue = config.value
  }
}
