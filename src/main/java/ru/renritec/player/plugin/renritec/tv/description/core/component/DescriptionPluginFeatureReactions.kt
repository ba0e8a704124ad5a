/*
 * Adds end-screen reactions, drawn by their own composable, to an action-button feature.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface DescriptionPluginFeatureReactions : DescriptionPluginFeatureActionButton {

    @Composable
    fun EndScreenReactions(
        modifier: Modifier,
    )
}
