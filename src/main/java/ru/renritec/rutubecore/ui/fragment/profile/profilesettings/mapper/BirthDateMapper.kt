/*
 * Converts birth dates between a dash-separated year-month-day string, a Triple of year,
 * zero-based month and day, and a day.month.year title. Reading subtracts one from the month and
 * writing adds it back, so "1990-05-07" becomes Triple(1990, 4, 7), which toTitle shows as
 * "07.05.1990".
 */
package ru.renritec.rutubecore.ui.fragment.profile.profilesettings.mapper

import android.util.Log

internal class BirthDateMapper {

    private companion object {
        const val BIRTHDAY_PATTERN = "%02d.%02d.%04d"
    }

    /**
     * Gives null when the input is null, does not split into exactly three parts, or has a part
     * that is not an integer; that parse error is caught and only logged.
     */
    fun fromDto(date: String?): Triple<Int, Int, Int>? {
        var dateTriple: Triple<Int, Int, Int>? = null
        try {
            val resultDate = date?.split("-", ignoreCase = true)
            dateTriple = if (resultDate?.size == 3) {
                Triple(
                    resultDate[0].toInt(),
                    resultDate[1].toInt() - 1,
                    resultDate[2].toInt()
                )
            } else {
                null
            }
        } catch (e: Exception) {
            Log.d("BirthDateMapper", e.toString())
        }

        return dateTriple
    }

    fun toDto(birthDateTriple: Triple<Int, Int, Int>?): String? {
        return birthDateTriple?.let {
            String.format(
                "%04d-%02d-%02d",
                birthDateTriple.first,
                birthDateTriple.second + 1,
                birthDateTriple.third
            )
        }
    }

    fun toTitle(birthDateTriple: Triple<Int, Int, Int>?): String {
        // A null triple yields an empty title rather than null.
        val (year, month, day) = birthDateTriple ?: return ""

        return String.format(
            BIRTHDAY_PATTERN,
            day,
            month.inc(),
            year
        )
    }
}
