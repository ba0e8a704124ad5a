package ru.renritec.app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules of the cells' time texts: remaining time, durations, server dates, billing periods. */
class TimeFormatterTest {

    @Test
    fun timeTextsFollowTheirRules() {
        // Remaining seconds in the largest unit, rounded; under 30 s hides the rent label.
        assertEquals("2 дн.", TimeFormatter.format(36L * 3600))
        assertEquals("2 ч.", TimeFormatter.format(5400L))
        assertEquals("1 мин", TimeFormatter.format(45L))
        assertEquals("", TimeFormatter.format(20L))
        // Durations in ms show hours only when there are any.
        assertEquals("1:02:05", TimeFormatter.formatDuration(3_725_000L))
        assertEquals("01:05", TimeFormatter.formatDuration(65_000L))
        // Server timestamps are Moscow time; bad text gives null.
        assertEquals(1_609_459_200_000L, TimeFormatter.parseTimestamp("2021-01-01T03:00:00"))
        assertNull(TimeFormatter.parseTimestamp("01.01.2021"))
        // Billing periods count their days; no period, no days; anything else is refused.
        assertEquals(14, TimeFormatter.daysFromDate("P2W"))
        assertEquals(3, TimeFormatter.daysFromDate("P3D"))
        assertNull(TimeFormatter.daysFromDate(null))
        assertEquals(true, runCatching { TimeFormatter.daysFromDate("1 month") }.isFailure)
    }
}
