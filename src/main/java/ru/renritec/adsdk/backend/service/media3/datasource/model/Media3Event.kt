/*
 * Defines the events the Media3 player delivers as a sealed hierarchy of two cases, a successful
 * and a failed ad break load. Both carry the video id, ad group index and ad break index, and the
 * failure adds its IOException. toString prints only the event kind, never field values.
 */
package ru.renritec.adsdk.backend.service.media3.datasource.model

import java.io.IOException

/**
 * Событие пришедшее от Media3 плеера
 */
public sealed interface Media3Event {
    public class AdBreakLoadSuccessEvent(
        public val videoId: String,
        public val adGroupIndex: Int,
        public val adBreakIndex: Int
    ) : Media3Event {
        override fun toString(): String {
            return "[M3Event]AdBreakLoadSuccess"
        }
    }

    public class AdBreakLoadFailEvent(
        public val videoId: String,
        public val adGroupIndex: Int,
        public val adBreakIndex: Int,
        public val exception: IOException
    ) : Media3Event {
        override fun toString(): String {
            return "[M3Event]AdBreakLoadFail"
        }
    }

}
