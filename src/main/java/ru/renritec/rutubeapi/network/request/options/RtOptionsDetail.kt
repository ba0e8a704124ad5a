/*
 * Holds one detail entry of a play-options response and derives flags from it (ended stream,
 * subscription stub, access block, timer block), plus a timer title with its placeholders
 * stripped.
 */
package ru.renritec.rutubeapi.network.request.options

import java.io.Serializable

@Suppress("DEPRECATION")
data class RtOptionsDetail(
    val id: Long? = null,
    val name: String? = null,
    val type: String? = null,
    val image: String? = null,
    val url: String? = null,
    val languages: List<RtOptionsLanguage>? = null
) : Serializable {
    private companion object {
        private const val STREAM_ENDED_ID = 289L
        private const val STREAM_ENDED_NAME = "stream_yet_finished"
        private const val SUBSCRIPTION_STUB_TYPE = "common_subscription"
    }

    // Missing ids are treated as -1
    private fun Long?.orEmptyId(): Long = this ?: -1L

    /**
     * A null id maps to -1, which cannot match the ended-stream id, so in that case only the name
     * decides.
     */
    val isStreamEnded: Boolean
        get() = id.orEmptyId() == STREAM_ENDED_ID || name == STREAM_ENDED_NAME

    val isSubscriptionStub: Boolean
        get() = SUBSCRIPTION_STUB_TYPE == type

    val isTimerBlock:Boolean
        get() = languages?.getOrNull(0)?.description?.contains("tillstart") == true
                || languages?.getOrNull(0)?.description?.contains("startdate") == true

    val isUserStreamBlock:Boolean
        get() = "stream_access_fail" == name

    val isTimerBlockTillStart:Boolean
        get() = languages?.getOrNull(0)?.description?.contains("tillstart") == true
    val isTimerBlockStartDate:Boolean
        get() = languages?.getOrNull(0)?.description?.contains("startdate") == true

    /**
     * Strips both placeholders from the first language's description, ignoring case, so "Starts
     * {{TillStart}}" becomes "Starts ". With no description it falls back to that language's
     * title, then to an empty string.
     */
    val cleansedTimerBlockTitle:String
        get() = languages?.getOrNull(0)?.description?.replace("{{tillstart}}","",true)?.replace("{{startdate}}","",true) ?: languages?.getOrNull(0)?.title ?: ""
}
