package ru.renritec.showcase.data.model.info

import kotlinx.serialization.Serializable

/**
 * The "additional_info_link" object of a feed's extra params; none of its fields are read.
 */
@Serializable
class AdditionalInfoLinkResponse : java.io.Serializable
