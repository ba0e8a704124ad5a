package unnamed

/**
 * One program of a TV channel's day schedule: its start and stop times, its title, its category
 * line (external category and age rating) and its id.
 */
data class ProgramItem(
    val timeStart: Long,
    val timeStop: Long,
    val title: String,
    val category: String,
    val id: String,
)
