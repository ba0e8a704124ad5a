package identity

/**
 * A feed item known by its own id (the rutubecore NotificationsFeedItem: its notification's id).
 * Written from its caller; the member is the one that item overrides.
 */
interface FeedItemIdentity {

    fun uniqueId(): String?
}
