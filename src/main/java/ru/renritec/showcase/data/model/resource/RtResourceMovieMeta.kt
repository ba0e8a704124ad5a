/*
 * Describes movie metadata decoded from JSON. Every property is nullable and defaults to null, so
 * missing keys decode without error.
 */
package ru.renritec.showcase.data.model.resource

import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * It also implements java.io.Serializable, so it works with Java object serialization.
 */
@kotlinx.serialization.Serializable
data class RtResourceMovieMeta(
    @SerialName("kinopoisk_rating")
    val rating: Float? = null,
    @SerialName("interior_rating")
    val interiorRating: Float? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("genre")
    val genre: String? = null,
    @SerialName("genres")
    val genres: List<String>? = null,
) : Serializable
