/*
 * Extends a description feature with a composable action button whose visibility is exposed as a
 * state flow.
 */
package ru.renritec.player.plugin.renritec.tv.description.core.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

interface DescriptionPluginFeatureActionButton : DescriptionPluginFeature {
    val isButtonVisible: StateFlow<Boolean>

    @Composable
    fun ActionButton(
        modifier: Modifier,
    )
}
