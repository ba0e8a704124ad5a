/*
 * Detaches the player session currently held in the global constants.
 */
package unnamed

internal suspend fun PlayerConfigurator.ResetStateCoroutine2() {
    AppConstants.playerSession.value.detach()
}
