// Written from its callers (the TV program manager, view model and screen): one day of a channel's program.
package ru.renritec.multiplatform.shared.video.tvprograms.domain.model

/** A day of the program: its date as the host gives it and its programs in order. */
data class TvProgramDay(val date: String, val programs: List<TvProgramItem>)

/** One program of a day: its title, start and stop as the host gives them, and its description. */
data class TvProgramItem(val title: String, val start: String, val stop: String, val description: String)
