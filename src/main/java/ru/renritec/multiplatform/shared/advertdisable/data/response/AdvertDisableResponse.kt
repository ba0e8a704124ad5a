/*
 * Decodes a JSON advert payload and converts it into the AdvertDisable domain model.
 */
package ru.renritec.multiplatform.shared.advertdisable.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

/**
 * Only title is required, so decoding fails without it; the url_title key fills buttonText.
 */
@Serializable
data class AdvertDisableResponse(
	val url: String? = null,
	val image: String? = null,
	val title: String,
	@SerialName("url_title") val buttonText: String? = null,
	val description: String? = null,
) {
	fun toDomain(): AdvertDisable {
		return AdvertDisable(
			url,
			image,
			title,
			buttonText,
			description,
		)
	}
}
