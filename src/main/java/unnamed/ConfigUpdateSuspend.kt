/*
 * Fetches banner rules from the owner's rules loader in test mode or not, logs their keys, and
 * passes the result, which may be null, to the owner's rules state.
 */
package unnamed

internal suspend fun ConfigUpdateSuspend(owner: OtpSignInTask, testMode: Boolean) {
    DefaultValues.logger().d("fetching banner rules...")
    val bannerRules = owner.rulesLoader().fetchBannerRules(testMode)
    DefaultValues.logger().d("banner rule keys: ${bannerRules?.rules?.keys}")
    owner.rulesState.update(bannerRules)
}
