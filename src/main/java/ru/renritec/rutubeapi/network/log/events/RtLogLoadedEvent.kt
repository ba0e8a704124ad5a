/*
 * Logs the load time, Android version and app build as the LT, FV and BLD entries.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogLoadedEvent(
    private val loaded: Long,
    appVersion: String,
    private val androidVersion: String
) : BaseLogEvent<RtLogResponse>() {

    init {
        // The version is stored in the inherited property, which getLogParams later reads for BLD.
        this.appVersion = appVersion
    }

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("LT:$loaded")
        it.add("FV:$androidVersion")
        it.add("BLD:$appVersion")
    }
}
