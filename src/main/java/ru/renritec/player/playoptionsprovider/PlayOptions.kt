package ru.renritec.player.playoptionsprovider

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * @property videoId идентификатор видео, к которому относятся эти данные.
 */
@Serializable(PlayOptionsSerializer::class)
sealed interface PlayOptions : Parcelable {

    /**
     * @property httpStatusCode http-статус код, если в рамках сетевого запроса он был обнаружен.
     */
    val httpStatusCode: Int?

    /**
     * @property videoId идентификатор видео, сформировавшего ошибку.
     */
    val videoId: String

    /**
     * Ошибка получения данных о видео.
     */
    @Serializable
    @Parcelize
    data class Failed(
        @SerialName("failed_video_id")
        override val videoId: String,

        @SerialName("http_status_code")
        override val httpStatusCode: Int? = null,
    ) : PlayOptions, Parcelable


    /**
     * Заглушка плеера, описывающая причину, по которой видео не воспроизводится (см. [type]).
     */
    @Serializable
    @Parcelize
    data class Stub(
        /**
         * id объекта
         *
         * При id == [STREAM_ENDED_ID] тип заглушки - [StreamBlockReason.StreamEnded].
         */
        @SerialName("id")
        val id: Long? = null,

        /**
         * Название причины заглушки, по нему определяется [type].
         */
        @SerialName("name")
        val name: String? = null,

        /**
         * Причина "заставки" видеоплеера
         */
        @SerialName("detail_type")
        val detailType: String? = null,

        @SerialName("image")
        val image: String? = null,

        @SerialName("url")
        val url: String? = null,

        /**
         * Тексты заставки; используется первый элемент ([firstLanguage]).
         */
        @SerialName("languages")
        val languages: List<OptionsLanguage>? = null,

        @SerialName("product_codes")
        val productCodes: List<String>? = null,

        @SerialName("failed_video_id")
        val failedVideoId: String? = null,

        @SerialName("http_status_code")
        override val httpStatusCode: Int? = null,
    ) : PlayOptions, Parcelable {

        /**
         * Первый попавшийся язык из [languages]
         */
        @IgnoredOnParcel
        @Transient
        val firstLanguage: OptionsLanguage? = languages?.firstOrNull()

        /**
         * Первый код продукта из [productCodes]
         */
        @IgnoredOnParcel
        @Transient
        val firstProductCode: String? = productCodes?.firstOrNull()

        /**
         * Отображаемое название заставки плеера
         *
         * Для [NO_SUBSCRIPTION_NAME] - заголовок первого языка, если у него заполнены заголовок и подзаголовок,
         * иначе - заголовок первого языка или пустая строка.
         */
        @IgnoredOnParcel
        @Transient
        val title: String = if (detailType == NO_SUBSCRIPTION_NAME) {
            // для подписки - только тот язык, у которого заполнены заголовок и подзаголовок
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.title
                .orEmpty()
        } else {
            // для остальных - заголовок первого языка или пустая строка
            firstLanguage?.title.orEmpty()
        }

        /**
         * id видео - поле [failedVideoId] или пустая строка
         */
        @IgnoredOnParcel
        @Transient
        override val videoId: String = failedVideoId.orEmpty()

        /**
         * Подзаголовок заставки плеера
         *
         * Для [NO_SUBSCRIPTION_NAME] - подзаголовок первого языка, если у него заполнены заголовок и подзаголовок,
         * иначе - описание первого языка или пустая строка.
         */
        @IgnoredOnParcel
        @Transient
        val subtitle: String = if (detailType == NO_SUBSCRIPTION_NAME) {
            // для подписки - только тот язык, у которого заполнены заголовок и подзаголовок
            firstLanguage
                ?.takeIf { !it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() }
                ?.subtitle
                .orEmpty()
        } else {
            // для остальных - описание первого языка или пустая строка
            firstLanguage?.description.orEmpty()
        }

        /**
         * Тип, который показывает, какая заставка будет отображаться
         */
        @IgnoredOnParcel
        @Transient
        val type: StreamBlockReason = when {
            // Branch order decides the result, since the first match wins. Paid content must be
            // checked before plain no-subscription because both share the same detailType. Only
            // the first product code counts, so productCodes = ["", "x"] gives NoSubscription.
            detailType == NO_SUBSCRIPTION_NAME && !firstProductCode.isNullOrBlank() -> {
                StreamBlockReason.PaidSubscriptionContent
            }

            // Reached for the subscription detailType when the first product code is null, empty
            // or blank, including when productCodes is null or empty.
            detailType == NO_SUBSCRIPTION_NAME -> {
                StreamBlockReason.NoSubscription
            }

            // Name checks use exact, case-sensitive equality, and a null name matches none of
            // them. The subscription detailType takes priority over any name.
            name == VIDEO_NOT_FOUND_NAME -> {
                StreamBlockReason.VideoNotFound
            }

            name == AGE_RESTRICTION_NAME -> {
                StreamBlockReason.AgeRestriction
            }

            name == STREAM_ACCESS_FAIL_NAME -> {
                StreamBlockReason.UserBlock
            }

            // Either signal is enough, so a stub with id 289 and any other name not matched above
            // still counts as ended.
            name == STREAM_ENDED_NAME || id == STREAM_ENDED_ID -> {
                StreamBlockReason.StreamEnded
            }

            // This is a case-sensitive substring search on the first language's description only,
            // so "{{tillstart}}" matches. It runs after all name checks, so a named stub keeps its
            // named type even if its text has a timer placeholder. If a description holds both
            // placeholders, this branch wins over the start-date one.
            firstLanguage?.description?.contains(DESCRIPTION_TILL_START_MENTION) == true -> {
                StreamBlockReason.TimerByTillStart
            }

            // Only reached when "tillstart" is absent from the first description.
            firstLanguage?.description?.contains(DESCRIPTION_START_DATE_MENTION) == true -> {
                StreamBlockReason.TimerByStartDate
            }

            else -> {
                // Also the result for a stub with every field null or languages empty.
                StreamBlockReason.Unknown
            }
        }

        /**
         * Возвращает описание тайм-блока без триггеров {{tillstart}} и {{startdate}},
         * а если описания нет - заголовок первого языка
         */
        fun getCleansedTimerBlockTitle(): String =
            firstLanguage
                ?.description
                ?.replace("{{tillstart}}", "", ignoreCase = true)
                ?.replace("{{startdate}}", "", ignoreCase = true)
                ?: firstLanguage?.title.orEmpty()

        /**
         * NO_SUBSCRIPTION_NAME and PAID_SUBSCRIPTION_DETAIL hold the same string. That means
         * detailType alone cannot tell PaidSubscriptionContent from NoSubscription, and [type]
         * uses the first product code for that.
         */
        companion object {

            /**
             * Значение [detailType] для контента по подписке
             */
            internal const val NO_SUBSCRIPTION_NAME = "common_subscription"

            /**
             * Значение [detailType] для платной подписки
             */
            const val PAID_SUBSCRIPTION_DETAIL = "common_subscription"

            /**
             * Значение [name] для возрастной блокировки
             */
            internal const val AGE_RESTRICTION_NAME = "age_restrictions_18"

            /**
             * Значение [name] для блокировки доступа
             */
            internal const val STREAM_ACCESS_FAIL_NAME = "stream_access_fail"

            /**
             * Значение [name] для несуществующего видео
             */
            internal const val VIDEO_NOT_FOUND_NAME = "default_does_not_exists_video"

            /**
             * Значение [name] для завершившейся трансляции
             */
            const val STREAM_ENDED_NAME = "stream_yet_finished"

            /**
             * Подстрока, которую ищем в описании языка для таймера до начала трансляции
             */
            internal const val DESCRIPTION_TILL_START_MENTION = "tillstart"

            /**
             * Подстрока, которую ищем в описании языка для таймера по дате начала трансляции
             */
            const val DESCRIPTION_START_DATE_MENTION = "startdate"

            /**
             * [id] заставки завершившейся трансляции
             */
            const val STREAM_ENDED_ID = 289L
        }
    }
}
