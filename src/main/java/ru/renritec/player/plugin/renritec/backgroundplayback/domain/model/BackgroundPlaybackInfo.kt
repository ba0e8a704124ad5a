package ru.renritec.player.plugin.renritec.backgroundplayback.domain.model

import java.io.Serializable

import playbackinfo.CompositeMetricsConfig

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
     * A missing activation info block gives empty strings, which makes isValidData false.
     */
    constructor(response: CompositeMetricsConfig) : this(
        hasSubscription = response.hasSubscription(),
        imageUrl = response.activationInfo()?.imageUrl() ?: "",
        title = response.activationInfo()?.title() ?: "",
        buttonText = response.activationInfo()?.buttonText() ?: "",
        buttonDestinationUrl = response.activationInfo()?.buttonDestinationUrl()
            ?: "",
        description = response.activationInfo()?.description() ?: "",
        infoText = response.activationInfo()?.infoText() ?: "",
        infoUrl = response.activationInfo()?.infoUrl() ?: ""
    )

    /**
     * Only these three fields are required. The image and both URLs may be blank.
     */
    val isValidData: Boolean
        get() = buttonText.isNotBlank() &&
                title.isNotBlank() &&
                description.isNotBlank()
}
