/*
 * Holds a person's optional background colour and cover and avatar images, decoded by
 * kotlinx.serialization from snake_case JSON keys and also Java-serializable.
 */
package ru.renritec.showcase.data.model.person

import java.io.Serializable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

/**
 * Every field defaults to null, so JSON lacking any key still decodes.
 */
@KSerializable
data class RtPersonAppearance(
    @SerialName(value = "bgcolor")
    val bgcolor: String? = null,

    @SerialName(value = "cover_image")
    val coverImage: ImageUrl? = null,

    @SerialName(value = "avatar_image")
    val avatarImage: ImageUrl? = null,
) : Serializable
