/*
 * Holds one player statistics event to be sent, with its name, body, start, count and delay. Each
 * new instance gets a random UUID string as its id, so two events with equal fields still differ.
 * The base getters return null, and each of the two variants overrides only the ones it fills in.
 * The class is Serializable, so events can be passed as Java serialized objects.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.models

import java.io.Serializable
import java.util.UUID

/**
 * Модель с данными по статистике, необходимыми для отправки статистики
 */
sealed class PlayerStat(
    val name: String?,
    val body: String?,
    val start: Float?,
    val count: Int?,
    val delay: Float?,
) : Serializable {

    /**
     * Уникальный id события
     */
    val generatedId = UUID.randomUUID().toString()

    /**
     * Имя типа события
     */
    open fun getPublicNameStr(): String? = null

    /**
     * Название метода
     */
    open fun getMethodStr(): String? = null

    /**
     * Строка для загрузки или шаблона
     */
    open fun getTemplate(): String? = null

    /**
     * A variant that takes a method and a URL template, while its public name stays null.
     */
    class PlayerVideoStat(
        name: String?,
        body: String?,
        start: Float?,
        count: Int?,
        delay: Float?,
        val method: String?,
        val urlTemplate: String?
    ) : PlayerStat(name, body, start, count, delay) {

        override fun getTemplate(): String? = urlTemplate

        override fun getMethodStr(): String? = method
    }

    /**
     * A variant that takes a public name, and whose template is its own body.
     */
    class PlayerVideoStatApi(
        name: String?,
        body: String?,
        start: Float?,
        count: Int?,
        delay: Float?,
        val publicName: String?
    ) : PlayerStat(name, body, start, count, delay) {

        /**
         * A null public name comes back as an empty string, so this variant never returns null
         * here.
         */
        override fun getPublicNameStr(): String = publicName ?: ""

        override fun getTemplate(): String? = body
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }

}
