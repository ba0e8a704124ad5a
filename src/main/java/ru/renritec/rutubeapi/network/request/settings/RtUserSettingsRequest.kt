/*
 * Fetches user settings from profile/usersettings/ into RtUserSettingsResponse, using the same
 * retry, try-later, no-cache, authorization and no-body-logging settings as the patch request. The
 * request method is left to the base class.
 */
package ru.renritec.rutubeapi.network.request.settings

import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtUserSettingsRequest : BaseJsonRequest<RtUserSettingsResponse>() {
    override var retryType = RetryType.Not401
    override val tryLaterAllowed = true
    override var cacheMode: RtCacheMode = RtCacheMode.NONE

    override fun getPath() = "profile/usersettings/"

    override fun getAuthorizationMode() = RtRequestAuthMode.ALLOWED

    override fun needLogResponseBody() = false
}
