/*
 * Collects the banner's state flow with a DispatchLambda built from the owner and code, and
 * suspends while that collection runs.
 */
package unnamed

class BannerCodeSubmitter(
    private val banner: AvatarView,
    private val owner: BannerCodeOwner,
    private val code: String
) {

    suspend fun submit() {
        banner.getState().collect(
            collector = DispatchLambda(
                owner = owner,
                code = code
            )
        )
    }
}
