/*
 * Holds the subscription flag plus the texts, image and links for the background-playback dialog,
 * and can be built straight from a repository response.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.domain.model

import java.io.Serializable

import ru.renritec.player.plugin.renritec.backgroundplayback.data.model.BackgroundPlaybackInfoResponse

data class BackgroundPlaybackInfo(
    val hasSubscription: Boolean,
    val imageUrl: String,
    val title: String,
    val buttonText: String,
    val buttonDestinationUrl: String,
    val description: String,
    val infoText: String,
    val infoUrl: String,
) : Serializable {
    private companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * Each dialog field becomes an empty string when dialogArgs or that field is null, so no
     * property is ever null.
     */
    constructor(response: BackgroundPlaybackInfoResponse) : this(
        hasSubscription = response.hasSubscription,
        imageUrl = response.dialogArgs?.imageUrl ?: "",
        title = response.dialogArgs?.title ?: "",
        buttonText = response.dialogArgs?.buttonText ?: "",
        buttonDestinationUrl = response.dialogArgs?.buttonDestinationUrl
            ?: "",
        description = response.dialogArgs?.description ?: "",
        infoText = response.dialogArgs?.infoText ?: "",
        infoUrl = response.dialogArgs?.infoUrl ?: ""
    )

    /**
     * Only button text, title and description are checked, and whitespace-only counts as blank, so
     * a response without dialogArgs gives false.
     */
    val isValidData: Boolean
        get() = buttonText.isNotBlank() &&
                title.isNotBlank() &&
                description.isNotBlank()
}
