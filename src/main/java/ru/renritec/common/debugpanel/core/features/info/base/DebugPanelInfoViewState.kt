/*
 * Immutable input for DebugPanelInfoScreen; the defaults give an empty, idle state with no error.
 */
package ru.renritec.common.debugpanel.core.features.info.base

data class DebugPanelInfoViewState(
    val info: List<DebugPanelInfoItem> = listOf(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
