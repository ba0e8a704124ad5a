package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Категория ролика
 */
@Serializable
data class PinnedChannelCategory(
        /**
         * url категории
         */
        @SerialName("category_url") val categoryUrl: String? = null,

        /**
         * Id категории
         */
        val id: Int? = null,

        /**
         * Имя категории
         */
        val name: String? = null
)
