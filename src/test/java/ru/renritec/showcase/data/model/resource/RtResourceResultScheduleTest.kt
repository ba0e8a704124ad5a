/*
 * Checks how RtResourceResult.takeUpcomingScheduleItems trims a schedule. The result starts at the
 * programme on air now and keeps five items, or starts at the first item when nothing is on air or
 * the times cannot be read.
 */
package ru.renritec.showcase.data.model.resource

import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.showcase.data.model.schedule.ScheduleItem

class RtResourceResultScheduleTest {

    /**
     * Start and stop are written as offset date-time text relative to now, so the test holds
     * whatever the clock reads.
     */
    private fun item(title: String, fromHours: Long, toHours: Long): ScheduleItem {
        val now = OffsetDateTime.now()
        return ScheduleItem(start = now.plusHours(fromHours).toString(), stop = now.plusHours(toHours).toString(), title = title)
    }

    @Test
    fun upcomingScheduleStartsAtTheProgrammeOnAirAndKeepsFive() {
        // Eight items: one past, one on air from an hour ago to an hour ahead, then six future
        // ones. The past item is dropped and the last two future ones are cut.
        val schedule = listOf(item("past", -3, -2), item("now", -1, 1)) + (1..6).map { item("next$it", it.toLong(), it + 1L) }
        val upcoming = RtResourceResult(schedule = schedule).takeUpcomingScheduleItems()!!
        assertEquals(listOf("now", "next1", "next2", "next3", "next4"), upcoming.map { it.title })
    }

    @Test
    fun withNothingOnAirOrUnreadableTimesTheScheduleStartsAtTheFirst() {
        val schedule = listOf(ScheduleItem(start = "tomorrow", stop = "later", title = "unreadable"), item("next", 1, 2))
        assertEquals(listOf("unreadable", "next"), RtResourceResult(schedule = schedule).takeUpcomingScheduleItems()!!.map { it.title })
    }
}
