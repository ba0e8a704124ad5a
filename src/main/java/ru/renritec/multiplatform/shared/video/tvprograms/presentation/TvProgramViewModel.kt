// Written from its caller (the phone description's TV program feature): the program screen's state and its day tabs.
package ru.renritec.multiplatform.shared.video.tvprograms.presentation

import analytics.TvProgramAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.renritec.multiplatform.shared.video.tvprograms.TvProgramManager
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramDay

class TvProgramViewModel(
    tvProgramManager: TvProgramManager,
    parentScope: CoroutineScope,
    private val analytics: TvProgramAnalytics,
) {
    /** The screen's work, a child of the feature's scope (its children are cancelled on clear). */
    val scope = CoroutineScope(parentScope.coroutineContext + Job(parentScope.coroutineContext[Job]))

    private val selectedDay = MutableStateFlow(0)

    /** The program's days with the selected one; kept in the feature's scope, so it outlives a clear. */
    val state: StateFlow<TvProgramState> = combine(tvProgramManager.days, selectedDay) { days, day ->
        TvProgramState(days, day.coerceIn(0, (days.size - 1).coerceAtLeast(0)))
    }.stateIn(parentScope, SharingStarted.Eagerly, TvProgramState())

    fun onDayClick(index: Int) {
        selectedDay.value = index
    }
}

data class TvProgramState(val days: List<TvProgramDay> = emptyList(), val selectedDay: Int = 0)
