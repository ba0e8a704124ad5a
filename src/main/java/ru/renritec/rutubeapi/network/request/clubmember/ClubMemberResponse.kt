/*
 * Wraps validation errors keyed by field name and returns the first "birthdate" or "name" message,
 * or null when the map, the key or that message is absent.
 */
package ru.renritec.rutubeapi.network.request.clubmember

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class ClubMemberResponse(val errors: Map<String, List<String>>? = null) : BaseJsonResponse() {
	fun getErrorBirthdate() = if (errors?.get("birthdate")?.get(0) != null) {
		errors["birthdate"]?.get(0)
	} else {
		null
	}

	fun getErrorName() = if (errors?.get("name")?.get(0) != null) {
		errors["name"]?.get(0)
	} else {
		null
	}
}
