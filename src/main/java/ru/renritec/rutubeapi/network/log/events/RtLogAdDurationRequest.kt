/*
 * Appends the duration in milliseconds, without converting it, as ADVPT along with the adformat
 * tag; the response body is not logged.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogAdDurationRequest(private val durationMs: Long, private val adformat: String) :
    BaseLogEvent<RtLogResponse>() {


    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("ADVPT:$durationMs")
        it.add("adformat:$adformat")
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }
}
