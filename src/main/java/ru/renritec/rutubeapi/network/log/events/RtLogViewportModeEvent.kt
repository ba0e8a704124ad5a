/*
 * Logs the current viewport mode as SCRN followed by the mode's string code.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogViewportModeEvent(private val mode: RtLogViewportMode) : BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("SCRN:${mode.code}")
    }

    /**
     * The codes do not follow declaration order: FULLSCREEN is 0, PORTRAIT is 1 and BACKGROUND is
     * 2.
     */
    enum class RtLogViewportMode(val code: String) {
        PORTRAIT("1"),
        FULLSCREEN("0"),
        BACKGROUND("2")
    }
}
