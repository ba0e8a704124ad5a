package authinfo

/**
 * What the auth manager tells of the signed-in user (written from CoreRuPassAuthorizationManager,
 * which builds it from its AuthorizedUser and compares users by [id]).
 */
data class AuthorizationInfo(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
    val activeProfile: FeedItemToPreloadMapper?,
    val linkedPhoneNumber: String?,
)
