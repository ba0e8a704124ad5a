/*
 * A filter that accepts only playlist users. The suspending check loads playlist info by the
 * user's id and returns its getOrNull value, and resolve wraps the filter and the id in a
 * ResolveRequest.
 */
package unnamed

public class FilterToItemPredicateAdapter(
    private val repository: PlaylistInfoRepository,
    private val handler: FeedSettings?,
) : SuspendableFilter {

    override fun accepts(currentUser: CurrentUser): Boolean {
        return currentUser is PlaylistCurrentUser
    }

    override suspend fun acceptsSuspending(currentUser: CurrentUser): Any? {
        val playlistId = currentUser.id
        val result = repository.loadPlaylistInfo(playlistId)
        return result.getOrNull()
    }

    override fun resolve(currentUser: CurrentUser): Any {
        return ResolveRequest(this, currentUser.id)
    }
}
