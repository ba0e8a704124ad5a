/*
 * Visitor accounts request with a fixed path, required authorization and a retry setting;
 * try-later is allowed unless the caller passes false.
 */
package ru.renritec.rutubeapi.network.request.visitor

import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class VisitorRequest(tryLater: Boolean? = true) : BaseJsonRequest<VisitorResponse>() {

    /**
     * A null argument counts as the default, so only an explicit false turns try-later off.
     */
    override val tryLaterAllowed = tryLater ?: true
    override var retryType = RetryType.Not401

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

    override fun getPath(): String {
        return "accounts/visitor/"
    }
}
