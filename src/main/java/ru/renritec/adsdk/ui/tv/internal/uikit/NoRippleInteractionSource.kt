/*
 * A MutableInteractionSource that drops every interaction: emit and tryEmit discard what they
 * receive, and interactions is an empty flow.
 */
package ru.renritec.adsdk.ui.tv.internal.uikit

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) = Unit

    /**
     * Returns true, reporting each interaction as accepted even though it is thrown away.
     */
    override fun tryEmit(interaction: Interaction) = true
}
