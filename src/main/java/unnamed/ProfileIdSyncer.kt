/*
 * Sets the logger's user id to the current user's id, or to defaultProfileId when there is none.
 */
package unnamed

private suspend fun CrashlyticsLogger.syncProfileId() {
    val user = client.currentUser.value
    val userProfileId = user?.userId?.toString() ?: defaultProfileId
    setUserId(userProfileId)
}
