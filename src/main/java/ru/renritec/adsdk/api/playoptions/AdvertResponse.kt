/*
 * Describes an advertising response as nested read-only interfaces, where a video advert holds ad
 * breaks and each break carries a URL waterfall and optional repeat settings. Every property is
 * nullable, so readers must handle absent values at each level.
 */
package ru.renritec.adsdk.api.playoptions

/**
 * Адаптированные объекты рекламного ответа.
 */
interface AdvertResponse {

    val video: VideoAdvert?

    interface VideoAdvert {

        val postrollWindowSec: Int?

        val pauseWatchTime: Boolean?

        val ruleId: Int?

        val adBreaks: List<AdBreak>?

        interface AdBreak {

            val name: String?

            val oneTimeStartsSec: List<Int>?

            val type: Int?

            val urlWaterfall: List<UrlElement>?

            val repeat: Repeat?

            val showCount: Int?

            // Таймаут запроса XML, в секундах
            val xmlTimeoutSec: Float?

            // Таймаут ожидания рекламы, в секундах
            val adTimeoutSec: Float?

            interface Repeat {

                // Repeat timing values are whole seconds, unlike the fractional Float timeouts
                // above.
                val startSec: Int?

                val count: Int?

                val intervalSec: Int?
            }

            interface UrlElement {

                val urlTemplate: String?

                val priority: Int?
            }
        }
    }
}
