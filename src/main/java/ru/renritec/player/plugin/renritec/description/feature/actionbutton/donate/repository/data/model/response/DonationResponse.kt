package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.model.response

import kotlinx.serialization.Serializable

/**
 * Ответ от сервера с информацией о донатах
 *
 * @param donations Список доступных донатов
 */
@Serializable
data class DonationResponse(
    val donations: List<Donation>
)
