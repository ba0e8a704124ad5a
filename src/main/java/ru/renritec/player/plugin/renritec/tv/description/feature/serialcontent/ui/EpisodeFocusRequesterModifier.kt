/*
 * Binds a modifier to the current-episode focus requester; EpisodeItemContent applies it only to
 * the row that should take focus, so requesting that requester focuses that row.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

internal class EpisodeFocusRequesterModifier(
    private val currentEpisode: FocusRequester
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = onRequestFocus(modifier)

    private fun onRequestFocus(thisConditional: Modifier): Modifier =
        thisConditional.focusRequester(currentEpisode)
}
