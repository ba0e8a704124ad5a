/*
 * Sends the login and password as a form-encoded POST to the token auth endpoint in the "auth"
 * group, logging the response body and allowing a later retry.
 */
package ru.renritec.rutubeapi.network.request.auth

import okhttp3.FormBody
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtAuthRequest(
	val login: String,
	val password: String
) : BaseJsonRequest<RtAuthResponse>("auth") {
	override val tryLaterAllowed = true

	override fun needLogResponseBody() = true

	override fun requestMethod() = METHOD.POST

	override fun getBody(): FormBody = FormBody.Builder()
		.add("username", login)
		.add("password", password)
		.build()

	override fun getPath() = "accounts/token_auth/"
}
