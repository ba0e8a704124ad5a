/*
 * Lists the places where a banner event can happen, each holding the string sent as the event
 * location; NA, sent as "na", is the tracker's default location.
 */
package ru.renritec.app.ui.view.adbanner.analytics

enum class ElementLocationEnum(private val event: String) {
    POISK("poisk"),
    POISK_RESULT_PUSTO("poisk_result_pusto"),
    POISK_RESULT_REKOM("poisk_result_rekom"),
    POISK_RESULT_VIDEO("poisk_result_video"),
    POISK_RESULT_KANALI("poisk_result_kanali"),
    POISK_RESULT_ISHUT("poisk_result_chasto_ishut"),
    NA("na");

    fun getEventString(): String {
        return event
    }
}
