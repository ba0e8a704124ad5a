// Written from its callers (the phone description's TV program feature and the TV program view model).
package ru.renritec.multiplatform.shared.video.tvprograms

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramDay

/** Loads a live channel's TV program and holds it for the program screen. */
interface TvProgramManager {
    /** The loaded program's days (empty while none is loaded). */
    val days: StateFlow<List<TvProgramDay>>

    /** True while a loaded program has something to show, so its screen may open. */
    fun isAvailableOpenScreen(): StateFlow<Boolean>

    /** Loads the channel's program; a null channel loads nothing and clears what was loaded. */
    suspend fun loadTvProgram(channelId: String?)

    fun clear()
}
