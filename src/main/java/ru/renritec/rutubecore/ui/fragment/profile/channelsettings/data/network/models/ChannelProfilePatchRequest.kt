/*
 * Serializable request body holding an optional channel name and description, each defaulting to
 * null.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ChannelProfilePatchRequest(
    private val name: String? = null,
    private val description: String? = null,
)
