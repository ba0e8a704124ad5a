package channeltabs

/**
 * The channel's videos-tab state: whether the channel has videos, so an empty shorts tab can
 * offer to open the videos tab. Starts false until the channel's tabs tell otherwise.
 */
class ChannelVideoTabProviderImpl : ChannelVideoTabProvider {

    var hasVideos: Boolean = false
}
