/*
 * Logs a VAST error as ERADD plus adformat; unlike RtLogAdContentError it has no DETAILS entry,
 * and it skips the response body.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogVastError(private val text: String, private val adformat: String) :
    BaseLogEvent<RtLogResponse>() {


    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("ERADD:$text")
        it.add("adformat:$adformat")
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
