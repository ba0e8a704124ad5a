/*
 * Ignores authToken and reduces the init action on the store, which must really be a
 * VideoReactionsStoreImpl.
 */
package unnamed

class ReactionsStoreInitializer(
    private val store: VideoReactionsManager,
    private val videoReactionsStoreActionInit: VideoReactionsStoreActionInit
) {
    suspend operator fun invoke(authToken: AuthToken?) {
        (store.reactionsStore as VideoReactionsStoreImpl).reduce(videoReactionsStoreActionInit)
    }
}
