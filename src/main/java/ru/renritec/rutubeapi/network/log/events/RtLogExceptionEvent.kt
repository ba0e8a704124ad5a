/*
 * Logs a player error as one ERPL entry that joins the code and the text with a comma, for example
 * ERPL:404,text.
 */
package ru.renritec.rutubeapi.network.log.events

class RtLogExceptionEvent(private val errorCode: Int, private val text: String) :
    BaseLogEvent<RtLogResponse>() {

    override fun getLogParams(): ArrayList<String> = super.getLogParams().also {
        it.add("ERPL:$errorCode,$text")
    }
}
