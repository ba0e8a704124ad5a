/*
 * Logs an ad content error by appending ERADDV, adformat and, only when details is non-null,
 * DETAILS entries to the base parameters, and turns off logging of the response body.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogAdContentError(private val text: String, private val adformat: String, private val details: String? = null): BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> =super.getLogParams().also {
        it.add("ERADDV:$text")
        it.add("adformat:$adformat")
        details?.let {details-> it.add("DETAILS:$details")  }
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
