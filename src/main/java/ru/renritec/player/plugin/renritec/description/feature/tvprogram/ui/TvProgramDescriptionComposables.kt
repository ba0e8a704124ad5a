// Written from its caller (TvProgramDescriptionDialog): the dialog's header (the program's title and time) and its
// content (the program's description).
package ru.renritec.player.plugin.renritec.description.feature.tvprogram.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tvprogramstate.TvProgramDescriptionState

@Composable
internal fun TvProgramDescriptionHeader(state: TvProgramDescriptionState) {
    Column(Modifier.padding(16.dp)) {
        Text(state.title)
        Text("${state.start.substringAfter('T').take(5)}–${state.stop.substringAfter('T').take(5)}")
    }
}

@Composable
internal fun TvProgramDescriptionContent(state: TvProgramDescriptionState) {
    Text(state.description, Modifier.padding(16.dp))
}
