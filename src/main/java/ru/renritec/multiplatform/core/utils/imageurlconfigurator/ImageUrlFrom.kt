package ru.renritec.multiplatform.core.utils.imageurlconfigurator

/** The ImageUrl for a stored url string; the inverse of ImageUrlSerializer.serialize. */
public fun ImageUrl.Companion.from(url: String): ImageUrl = ImageUrl(url)
