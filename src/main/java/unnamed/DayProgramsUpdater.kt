/*
 * Keeps rebuilding the channel's program list and pushes it into the view model's UI state. Each
 * pass labels every day as yesterday, today or tomorrow by comparing its formatted date string. It
 * turns each program's start and end, given in seconds, into finished, active, progress and
 * remaining-time fields. It then stores the list with the index of the active program. The loop
 * has no exit condition and ends only when its coroutine is cancelled or a step throws.
 */
package unnamed

import java.util.Calendar
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class DayProgramsUpdater(
    private val viewModel: ChannelViewModel,
    private val domainDayPrograms: List<DomainDayProgram>
) {
    // Rebuilds the program list from the day programs every five minutes.
    suspend fun run() {
        while (true) {
            val db = viewModel.programFormatter

            val dayPrograms = domainDayPrograms
            val nowMs = System.currentTimeMillis()
            val cal = Calendar.getInstance()
            val df = db.dayFormat
            val todayStr = df.format(cal.time)
            // Today's string is formatted before the calendar moves back a day, so these two steps
            // must stay in this order.
            cal.add(Calendar.DAY_OF_YEAR, -1)
            val yesterdayStr = df.format(cal.time)

            val allProgramItems =
                mutableListOf<ProgramItem>().apply {
                    dayPrograms.forEach { day ->
                        val dayLabel = when (day.dateStr) {
                            yesterdayStr -> DayLabel.YESTERDAY
                            todayStr -> DayLabel.TODAY
                            else -> DayLabel.TOMORROW
                        }

                        addAll(
                            day.programs.map { p ->
                                val startMs = p.startSeconds * 1000L
                                val endMs = p.endSeconds * 1000L
                                val startDate = Date(startMs)
                                val isFinished = endMs < nowMs
                                // Start is inclusive and end exclusive, so a program ending
                                // exactly now is neither finished nor active.
                                val isActive = nowMs >= startMs && nowMs < endMs

                                val progress = if (isActive) {
                                    val total = (endMs - startMs).toFloat()
                                    val elapsed = (nowMs - startMs).toFloat()
                                    // A zero-length program would divide by zero, so it gets
                                    // progress 0.
                                    if (total > 0f) elapsed / total else 0f
                                } else 0f

                                // Integer division truncates: 59.9 minutes left gives 59, and
                                // under one minute gives 0, which yields empty text.
                                val remainingMinutes =
                                    if (isActive) ((endMs - nowMs) / 1000 / 60) else 0L

                                val remainingText = if (remainingMinutes == 0L) {
                                    ""
                                } else {
                                    val strRes = db.strings
                                    val m = remainingMinutes

                                    // For example, 125 minutes gives 2 hours and 5 minutes.
                                    if (m < 60) {
                                        strRes.getString(R.string.minutes_left, m)
                                    } else {
                                        val hours = (m / 60).toInt()
                                        val mins = (m % 60).toInt()
                                        strRes.getString(R.string.hours_minutes_left, hours, mins)
                                    }
                                }

                                ProgramItem(
                                    title = p.title,
                                    description = p.description,
                                    startTime = db.timeFormat.format(startDate),
                                    endTime = p.endTime,
                                    dayLabel = dayLabel,
                                    isFinished = isFinished,
                                    isActive = isActive,
                                    progress = progress,
                                    remaining = remainingText
                                )
                            }
                        )
                    }
                }

            // If no program is active, index 0 is used.
            val currentIndex = allProgramItems.indexOfFirst { it.isActive }.takeIf { it >= 0 } ?: 0
            val programs = y3b.m0(allProgramItems)

            // The previous state is ignored and replaced whole.
            viewModel.uiState.update {
                ProgramsContent(
                    items = programs,
                    currentProgramIndex = currentIndex,
                    getEpg = viewModel.epgState.value.toString()
                )
            }
            delay(5.minutes)
        }
    }
}
