/*
 * Draws a debug info view state as a full-size screen: a spinner while loading, an error caption
 * on failure, and otherwise one row per info item. Nothing here changes the state, so the caller
 * shows each update by passing a new DebugPanelInfoViewState.
 */
package ru.renritec.common.debugpanel.core.features.info.base

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ru.renritec.common.debugpanel.core.devKit.PanelFeatureScreen
import ru.renritec.common.debugpanel.core.devKit.PanelInfoListItem
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

@Composable
fun DebugPanelInfoScreen(
    viewState: DebugPanelInfoViewState,
) {
    PanelFeatureScreen(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The order of the branches sets priority, so when both isLoading and isError are true
        // only the spinner shows.
        when {
            viewState.isLoading -> {
                SimpleCircularProgressIndicator(true)
            }

            viewState.isError -> {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "Ошибка загрузки информации",
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center,
                )
            }

            else -> {
                // With no flags set and an empty info list, the screen stays blank, with neither
                // rows nor a message.
                viewState.info.forEach { item ->
                    PanelInfoListItem(
                        title = item.name,
                        info = item.info,
                        copyEnabled = item.canCopyInfo,
                    )
                }
            }
        }
    }
}
