/*
 * Response wrapper whose settings stay null when parsing the body failed.
 */
package ru.renritec.rutubeapi.network.request.clientSettings

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtClientSettingsResponse(
    val settings: RtClientSettingsItem? = null
) : BaseJsonResponse()
