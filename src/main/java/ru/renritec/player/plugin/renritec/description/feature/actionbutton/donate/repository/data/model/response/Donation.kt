package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.model.response

import kotlinx.serialization.Serializable

/**
 * Данные для формирования кнопки доната
 *
 * @param url Ссылка на переход по донату
 */
@Serializable
data class Donation(
    val url: String
)
