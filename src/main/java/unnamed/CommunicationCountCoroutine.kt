package unnamed

/**
 * Sends the cached count unchanged; nothing is fetched or refreshed here.
 */
private suspend fun CommunicationPopupPresenter.sendCachedCount(cachedUserCommunicationCount: UserCommunicationCount) {
    presenter.sendCommunicationCount(cachedUserCommunicationCount)
}
