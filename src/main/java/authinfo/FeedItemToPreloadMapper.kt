package authinfo

/**
 * The child profile the signed-in user has switched to, as [AuthorizationInfo.activeProfile]
 * (written from CoreRuPassAuthorizationManager, which makes it from the current child account).
 */
data class FeedItemToPreloadMapper(
    val childId: Long?,
)
