package ru.renritec.rutubeapi.network.request.trackinfo

import java.io.Serializable

/**
 * Модель категории трека.
 * @param id - id категории трека
 * @param name - отображаемое названине категории
 */
@kotlinx.serialization.Serializable
data class RtPlayTrackinfoCategory(
	val id: Int?,
	val name: String?
): Serializable
