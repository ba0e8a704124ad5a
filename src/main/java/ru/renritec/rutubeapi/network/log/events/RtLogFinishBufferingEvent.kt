package ru.renritec.rutubeapi.network.log.events

/** Событие окончания буфферизации */
class RtLogFinishBufferingEvent(
    /** Причина окончания буфферизации */
    var reason: RtLogFinishBufferingReason
) : BaseLogEvent<RtLogResponse>() {
    override val logParams: ArrayList<String?>
        get() {
            // Assigned on every read and before super.logParams is read, so the reason code is set
            // when the base list is built.
            p8_e = reason.codeStart
            val logParams: ArrayList<String?> = super.logParams
            logParams.add("edge=$p20_edge")
            logParams.add("dive=$p21_dive")
            // tl is left out when null, and bw when it is zero.
            if (p10_tl != null) {
                logParams.add("tl=$p10_tl")
            }
            logParams.add("view_id=$p5_view_id")
            logParams.add("sm=$p13_sm")
            logParams.add("qm=$p14_qm")
            logParams.add("qw=$p15_qw")
            logParams.add("qh=$p16_qh")
            if (p22_bw != 0L) logParams.add("bw=$p22_bw")
            logParams.add("v=$p17_v")
            logParams.add("tr=$p19_tr")
            return logParams
        }
}
