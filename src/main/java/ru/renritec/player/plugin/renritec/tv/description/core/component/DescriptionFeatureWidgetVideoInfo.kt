/*
 * Lets a description feature supply composable video info, with a separate variant for the stub
 * state.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface DescriptionFeatureWidgetVideoInfo : DescriptionPluginFeature {
    @Composable
    fun VideoInfo(
        modifier: Modifier,
    )

    @Composable
    fun VideoInfoForStub(
        modifier: Modifier,
    )
}
