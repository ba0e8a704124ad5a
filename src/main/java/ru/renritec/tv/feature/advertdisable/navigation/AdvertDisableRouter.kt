package ru.renritec.tv.feature.advertdisable.navigation

interface AdvertDisableRouter {
    /**
     * qrUrl, description and buttonText may be null; other arguments are required.
     */
    fun toAdvertDisable(
        qrUrl: String?, title: String, description: String?,
        channelId: String, videoId: String, contentType: String, buttonText: String?
    )

    /** Closes the screen shown over the content, as the advert-disable screen's back does. */
    fun closeFullScreenFragment()
}
