/*
 * JSON shape for the profile PATCH, where name carries the channel title.
 */
package ru.renritec.rutubeapi.network.request.profile

class RtPatchProfileRequestModel(
    val name: String? = null,
    val description: String? = null
)
