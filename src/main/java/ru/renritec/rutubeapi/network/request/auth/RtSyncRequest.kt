/*
 * Posts the login as the "email" form field together with the password to the account merge
 * endpoint, in the "auth" group, with response logging and later retry allowed.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

internal class RtSyncRequest(
	val login: String,
	val password: String
) : BaseJsonRequest<RtAuthResponse>(groupId = "auth") {
	override val tryLaterAllowed = true
	/**
	 * Unlike RtAuthRequest, this request overrides the mode to require authorization.
	 */
	override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

	override fun needLogResponseBody() = true

	override fun requestMethod() = METHOD.POST

	override fun getBody(): FormBody = FormBody.Builder()
		.add("email", login)
		.add("password", password)
		.build()

	override fun getPath() = "accounts/merge/"
}
