/*
 * Holds the values needed to send a CID request and, from a j13 receiver, hands them to uo8.Q
 * inside a DelayedSendCoroutine.
 */
package unnamed

import android.content.Context

class CidRequestSender(
    private val parsedConfig: TransportTestConfig,
    private val ctx: Context,
    private val svcid: String,
    private val contentType: ContentCategory?,
    private val isRoaming: Boolean,
    private val cellMccMnc: String,
    private val simMccMnc: String,
    private val cidProvider: lf5,
    private val isBackgroundMode: Boolean
) {
    /**
     * Extension on j13 that passes null for the two middle arguments and 3 last, with a new
     * DelayedSendCoroutine carrying every constructor value plus a trailing null.
     */
    fun j13.sendCid(): Any {
        return uo8.Q(
            this,
            null,
            null,
            DelayedSendCoroutine(
                parsedConfig,
                ctx,
                svcid,
                contentType,
                isRoaming,
                cellMccMnc,
                simMccMnc,
                cidProvider,
                isBackgroundMode,
                null
            ),
            3
        )
    }
}
