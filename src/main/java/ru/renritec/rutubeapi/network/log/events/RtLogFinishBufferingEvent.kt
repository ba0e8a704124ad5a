/*
 * Builds the log parameters for a buffering-finished event. The reason's code becomes the event
 * type, and playback and network details are then appended as key=value strings to the list
 * returned by the base class.
 */
package ru.renritec.rutubeapi.network.log.events

/** Событие окончания буфферизации */
class RtLogFinishBufferingEvent(
    /** Причина окончания буфферизации */
    var reason: RtLogFinishBufferingReason
) : BaseLogEvent<RtLogResponse>() {
    override fun getLogParams(): ArrayList<String> {
            // This is reassigned from the current reason on every call, and it happens before the
            // base list is built.
            eventType = reason.codeStart
            val logParams: ArrayList<String> = super.getLogParams()
            logParams.add("edge=$edgeServerDomainName")
            logParams.add("dive=$diveServerDomainName")
            // The timeline position is omitted when it is null, and bandwidth is omitted only when
            // it is exactly zero, so "bw=0" never appears.
            if (posOnTimeline != null) {
                logParams.add("tl=$posOnTimeline")
            }
            logParams.add("view_id=$viewId")
            logParams.add("sm=$screenMode")
            logParams.add("qm=$qualityMode")
            logParams.add("qw=$qualityWidth")
            logParams.add("qh=$qualityHeight")
            if (bandwidth != 0L) logParams.add("bw=$bandwidth")
            logParams.add("v=$volume")
            logParams.add("tr=$transport")
            return logParams
        }
}
