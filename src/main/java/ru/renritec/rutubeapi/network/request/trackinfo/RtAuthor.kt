package ru.renritec.rutubeapi.network.request.trackinfo

/**
 * Модель автора трека
 */
data class RtAuthor(
	val url: String?,
	val id: Int?,
	val name: String?
)
