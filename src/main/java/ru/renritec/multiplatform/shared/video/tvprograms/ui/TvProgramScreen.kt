// Written from its caller (the phone description's TV program feature): the day tabs over the selected day's programs.
package ru.renritec.multiplatform.shared.video.tvprograms.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Tab
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramItem
import ru.renritec.multiplatform.shared.video.tvprograms.presentation.TvProgramState

/** [modifier] null: the screen fills its width. A program's click hands it on with its place in the day. */
@Composable
fun TvProgramScreen(
    modifier: Modifier?,
    state: TvProgramState,
    onDayClick: (Int) -> Unit,
    onProgramClick: (TvProgramItem, Int) -> Unit,
) {
    Column(modifier ?: Modifier.fillMaxWidth()) {
        if (state.days.isEmpty()) return@Column
        ScrollableTabRow(selectedTabIndex = state.selectedDay) {
            state.days.forEachIndexed { index, day ->
                Tab(selected = index == state.selectedDay, onClick = { onDayClick(index) }, text = { Text(day.date) })
            }
        }
        LazyColumn {
            itemsIndexed(state.days[state.selectedDay].programs) { index, program ->
                Row(Modifier.fillMaxWidth().clickable { onProgramClick(program, index) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(program.start.substringAfter('T').take(5), Modifier.padding(end = 12.dp))
                    Text(program.title)
                }
            }
        }
    }
}
