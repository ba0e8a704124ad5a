package shortsnavigation

/**
 * Opens the shorts screens (written from its implementer, the root activity): the shorts tab of
 * the bottom bar, the main shorts feed from a video, a mini-drama short, a channel's shorts.
 */
interface ShortsNavigator {
    fun openBottomTabShorts()

    fun openMainShorts(videoId: String)

    fun openMinidramaShort(videoId: String)

    fun openChannelShorts(channelId: String, videoId: String?)
}
