/*
 * Binds a modifier to the current-season focus requester, so the row it is applied to can be
 * focused by requesting focus from that requester.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

internal class SeasonFocusRequesterModifier(
    private val currentSeason: FocusRequester
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = onRequestFocus(modifier)

    private fun onRequestFocus(thisConditional: Modifier): Modifier =
        thisConditional.focusRequester(currentSeason)
}
