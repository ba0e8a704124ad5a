// Written from its callers (PlayerModule's TV program single and the TV program feature): the manager over the
// remote data source.
package ru.renritec.multiplatform.shared.video.tvprograms

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.video.tvprograms.data.source.TvProgramsRemoteDataSource
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramDay
import ru.renritec.multiplatform.shared.video.tvprograms.domain.model.TvProgramItem

internal class TvProgramManagerImpl(
    private val remoteDataSource: TvProgramsRemoteDataSource,
) : TvProgramManager {

    override val days = MutableStateFlow<List<TvProgramDay>>(emptyList())

    private val isAvailable = MutableStateFlow(false)

    override fun isAvailableOpenScreen(): StateFlow<Boolean> = isAvailable

    /** A failed load leaves no program, so the screen stays closed. */
    override suspend fun loadTvProgram(channelId: String?) {
        clear()
        if (channelId == null) return
        val response = try {
            remoteDataSource.getTvProgram(channelId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        days.value = response.schedule.map { day ->
            TvProgramDay(day.programDate, day.items.map { TvProgramItem(it.title, it.start, it.stop, it.description) })
        }
        isAvailable.value = days.value.any { it.programs.isNotEmpty() }
    }

    override fun clear() {
        days.value = emptyList()
        isAvailable.value = false
    }
}
