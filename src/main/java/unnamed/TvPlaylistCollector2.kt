/*
 * Passes the fragment's pages and a TvPlaylistCollector bound to the same fragment to v00.g0.
 */
package unnamed

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment

class TvPlaylistCollector2(private val fragment: TvPlaylistFragment) {

    suspend fun invoke() {
        v00.g0(fragment.pages, TvPlaylistCollector(fragment))
    }
}
