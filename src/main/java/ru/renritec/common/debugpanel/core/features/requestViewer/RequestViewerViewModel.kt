/*
 * Holds the request viewer's screen state in a public mutable state flow. Both network flags start
 * as false.
 */
package ru.renritec.common.debugpanel.core.features.requestViewer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

public class RequestViewerViewModel() : ViewModel() {
  public val viewState: MutableStateFlow<RequestViewerState> = MutableStateFlow(RequestViewerState())

  public fun onNetworkExecutorToggled(isEnabled: Boolean) {
  }

  public fun onNetworkClientToggled(isEnabled: Boolean) {
  }

  /**
   * Both flags default to false, so the flow's initial state has both switches off.
   */
  public data class RequestViewerState(
    val isNetworkExecutorEnabled: Boolean = false,
    val isNetworkClientEnabled: Boolean = false
  )
}
