package unnamed

/**
 * A TV channel's programs for one date (the date string the schedule is keyed by).
 */
data class DayProgram(
    val date: String,
    val programs: List<ProgramItem>,
)
