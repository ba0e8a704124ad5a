/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package ru.renritec.rutubecore.manager.playlist.api.model

import kotlinx.serialization.Serializable

@Serializable
class Detail(
)
