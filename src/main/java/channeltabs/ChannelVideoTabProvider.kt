package channeltabs

/**
 * What a channel screen knows about its videos tab (written from the feed presenter, which
 * injects this type and reads hasVideos from the implementation).
 */
interface ChannelVideoTabProvider
