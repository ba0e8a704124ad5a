/*
 * Submits club membership details as an authorized JSON POST to the club member endpoint. The
 * three constructor strings are sent as given, without checks here, and the agreement flag is
 * always sent as true. The reply is parsed as ClubMemberResponse, whose errors map is keyed by the
 * same field names as the body.
 */
package ru.renritec.rutubeapi.network.request.clubmember

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import ru.renritec.rutubeapi.network.common.METHOD
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

open class ClubMemberRequest(
	private val name: String,
	private val sex: String,
	private val dateOfBirth: String
) : BaseJsonRequest<ClubMemberResponse>() {
	override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.REQUIRED

	override fun requestMethod() = METHOD.POST

	// Values are escaped by JSONObject so user input can't break the JSON body
	override fun getBody(): RequestBody? = JSONObject()
		.put("name", name)
		.put("birthdate", dateOfBirth)
		.put("sex", sex)
		.put("agreement", true)
		.toString()
		.toRequestBody("application/json".toMediaTypeOrNull())

	override fun getPath() = "accounts/clubmember/"
}
