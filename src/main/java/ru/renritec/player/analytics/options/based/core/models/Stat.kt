package ru.renritec.player.analytics.options.based.core.models

import java.util.UUID
import java.io.Serializable

/**
 * Объект статистики
 *
 * @param name Название события
 * @param body Тело запроса
 * @param start Время в секундах от начала медиа, в которое необходимо отправить запрос
 * @param count Количество повторений отправки
 * @param delay Задержка между повторениями
 */
sealed class Stat(
    val name: String?,
    val body: String?,
    val start: Float?,
    val count: Int?,
    val delay: Float?,
    val videoId: String?
) : Serializable {

    /**
     * Base defaults are null; only subclasses that carry the value override them.
     */
    open val template: String?
        get() = null

    open val methodStr: String?
        get() = null

    open val publicNameStr: String?
        get() = null

    /**
     * Fixed once per instance; as a stored field it is serialized with the object rather than
     * regenerated on deserialization.
     */
    val generatedId: String = UUID.randomUUID().toString()

    class VideoStat(
        name: String?,
        body: String?,
        start: Float?,
        count: Int?,
        delay: Float?,
        videoId: String? = null,
        private val method: String?,
        private val urlTemplate: String?
    ) : Stat(name, body, start, count, delay, videoId) {

        override val methodStr: String?
            get() = method

        override val template: String?
            get() = urlTemplate
    }

    class VideoStatApi(
        name: String?,
        body: String?,
        start: Float?,
        count: Int?,
        delay: Float?,
        videoId: String? = null,
        private val publicName: String?
    ) : Stat(name, body, start, count, delay, videoId) {

        /**
         * For this type the body doubles as the template.
         */
        override val template: String?
            get() = body

        /**
         * Narrowed to non-null: a missing publicName reads as an empty string.
         */
        override val publicNameStr: String
            get() = publicName.orEmpty()
    }
}
