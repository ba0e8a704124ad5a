package unnamed

/**
 * What RuPassAuthorizationManager's user info flow tells of the signed-in user (written from that
 * manager, which builds it from its AuthorizedUser and matches paths against [id]).
 */
data class UserInfo(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?,
    val birthdate: String?,
)
