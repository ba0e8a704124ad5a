/*
 * Describes a feature that draws its own widget, reports focus changes, can hide the description
 * container and requests 70 as its default peek height.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface DescriptionPluginFeatureWidget : DescriptionPluginFeature {
    val isFeatureLoading: Boolean

    @Composable
    fun FeatureWidget(
        modifier: Modifier,
        onFocusChanged: (Boolean) -> Unit,
        hideDescriptionContainer: () -> Unit,
    )

    val requiredPeekHeight: Int get() = 70
}
