/*
 * Fetches the TV program for one video and date and maps that date's entries into a DayProgram. A
 * date missing from the schedule yields an empty list.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class TvScheduleLoader(
    private val api: TvProgramApi,
    private val videoId: String,
    private val dateStr: String
) : suspend (CoroutineScope) -> DayProgram {

    override suspend fun invoke(scope: CoroutineScope): DayProgram {
        val resp = api.getTvProgram(videoId, dateStr, "tv")

        val day = resp.result.schedule[dateStr]?.map { it ->
            val rawAge = it.ageRating

            val category = it.extCategories.firstOrNull()?.name

            val inlineTags = category.orEmpty()
            // Combines the first category name and the age rating, so "Film" and "12" become "Film
            // · 12"; either one alone is used as is. The result goes into the item's category.
            val extra = when {
                inlineTags.isNotEmpty() && rawAge.isNotEmpty() -> "$inlineTags · $rawAge"
                inlineTags.isNotEmpty() -> inlineTags
                rawAge.isNotEmpty() -> rawAge
                else -> ""
            }

            ProgramItem(
                timeStart = it.start,
                timeStop = it.stop,
                title = it.title,
                category = extra,
                id = it.id
            )
        }.orEmpty()

        return DayProgram(dateStr, day)
    }
}
