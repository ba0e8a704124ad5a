// Written from its caller DeniedReasonFragment: keeps the user's answer (appeal or dismiss) to each denied video.
package repository

import android.content.Context
import ru.renritec.videouploader.core.model.DeniedVideoReason

/** Stores per video id which answer the user gave to its denial and for which reason code. */
class DeniedReasonRepository(context: Context) {

    private val prefs = context.getSharedPreferences("denied_reason_answers", Context.MODE_PRIVATE)

    /** The user asked to appeal the denial of [videoId]. */
    fun appeal(videoId: String, reason: DeniedVideoReason) = save(videoId, reason, APPEAL)

    /** The user closed the denial of [videoId] without appealing. */
    fun dismiss(videoId: String, reason: DeniedVideoReason) = save(videoId, reason, DISMISS)

    private fun save(videoId: String, reason: DeniedVideoReason, answer: String) {
        prefs.edit().putString(videoId, "$answer:${reason::class.simpleName}").apply()
    }

    private companion object {
        const val APPEAL = "appeal"
        const val DISMISS = "dismiss"
    }
}
