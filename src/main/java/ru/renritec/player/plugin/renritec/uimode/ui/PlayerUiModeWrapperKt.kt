@file:JvmName("PlayerUiModeWrapperKt")

package ru.renritec.player.plugin.renritec.uimode.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ru.renritec.multiplatform.core.utils.coroutines.observe

import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient

/**
 * Плагин [RenritecUiModePluginForClient] обладает уникальности в сравнении
 * с другими плагинами - он имеет в себе историю обновления состояния.
 * Поэтому в данной конструкции организовано несколько путей
 * получения состояния - через [PlayerUiModeWrapper.onUiModeChange] и через объединение состояний плагина.
 *
 * Тем же мотивом объясняется обработка нескольких состояний - [RenritecUiModePluginForClient.playerUiMode] и [RenritecUiModePluginForClient.playerPrevUiMode]
 * */
@Composable
internal fun PlayerUiModeWrapper(
    uiModePlugin: RenritecUiModePluginForClient,
    onUiModeChange: (RenritecUiModePluginForClient.PlayerUiMode) -> Unit,
    content: @Composable () -> Unit,
) {
    // Both states start from the plugin's current mode, so the first composition has a value
    // before any flow emits.
    val unstableUiMode = remember { mutableStateOf(uiModePlugin.playerUiMode.value) }
    val stableUiMode = remember { mutableStateOf(uiModePlugin.playerUiMode.value) }

    LaunchedEffect(uiModePlugin.playerPrevUiMode, uiModePlugin.playerUiMode) {
        // Collection starts only after both flows have emitted, then recomputes whenever either
        // one changes. A General/Mini pair seen together collapses to General.
        combine(uiModePlugin.playerUiMode, uiModePlugin.playerPrevUiMode) { currentUiMode, prevUiMode ->
            val state =
                if (prevUiMode == RenritecUiModePluginForClient.PlayerUiMode.General && currentUiMode == RenritecUiModePluginForClient.PlayerUiMode.Mini
                    ||
                    prevUiMode == RenritecUiModePluginForClient.PlayerUiMode.Mini && currentUiMode == RenritecUiModePluginForClient.PlayerUiMode.General
                ) {
                    // Переход между General и Mini в любую сторону даёт стабильное состояние General.
                    RenritecUiModePluginForClient.PlayerUiMode.General
                } else {
                    currentUiMode
                }

            setStableUiMode(stableUiMode, state)
        }.launchIn(this)
    }

    // The raw mode is forwarded on every emission without the General/Mini collapsing. The
    // callback therefore sees each transition, including brief ones.
    LaunchedEffect(uiModePlugin) {
        uiModePlugin.playerUiMode.observe(this) {
            it.toString()
            setUnstableUiMode(unstableUiMode, it)
            onUiModeChange(it)
        }
    }

    // Content is composed right away and does not wait for either collector to emit.
    content()
}

private fun setUnstableUiMode(
    state: MutableState<RenritecUiModePluginForClient.PlayerUiMode>,
    mode: RenritecUiModePluginForClient.PlayerUiMode,
) {
    state.value = mode
}

private fun setStableUiMode(
    state: MutableState<RenritecUiModePluginForClient.PlayerUiMode>,
    mode: RenritecUiModePluginForClient.PlayerUiMode,
) {
    state.value = mode
}
