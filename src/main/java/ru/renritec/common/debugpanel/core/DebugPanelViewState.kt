/*
 * Immutable snapshot of the debug panel screen: title resource, scroll state, features grouped by
 * type, and the open feature, which is null at root.
 */
package ru.renritec.common.debugpanel.core

import androidx.annotation.StringRes
import androidx.compose.foundation.ScrollState

import kotlinx.collections.immutable.ImmutableMap

import ru.renritec.common.debugpanel.core.DebugPanelFeature.FeatureType

data class DebugPanelViewState(
    @StringRes val titleResId: Int,
    val scrollState: ScrollState,
    val features: ImmutableMap<FeatureType, List<DebugPanelFeature>>,
    val currentFeature: DebugPanelFeature?,
)
