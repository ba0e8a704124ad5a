/*
 * Appends END with stopPositionSecs as given, without any unit conversion.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogEndedEvent(private val stopPositionSecs: Long) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("END:$stopPositionSecs")
    }
}
