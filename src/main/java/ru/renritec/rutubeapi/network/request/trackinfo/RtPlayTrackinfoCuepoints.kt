/*
 * Holds a single nullable time value for a track cuepoint.
 */
package ru.renritec.rutubeapi.network.request.trackinfo

data class RtPlayTrackinfoCuepoints(
	val time: Long?
)
