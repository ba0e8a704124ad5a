package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация об авторе ролика
 */
@Serializable
data class PinnedChannelAuthor(
        /**
         * url аватартки автора
         */
        @SerialName("avatar_url") val avatarUrl: String? = null,

        /**
         * Id автора ролика
         */
        val id: Int? = null,

        /**
         * Имя автора
         */
        val name: String? = null,

        /**
         * url канала
         */
        @SerialName("site_url") val siteUrl: String? = null
)
