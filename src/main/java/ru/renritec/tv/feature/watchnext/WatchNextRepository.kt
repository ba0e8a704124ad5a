/*
 * Holds StoredShelf, the serializable list of watch-next items, empty by default.
 */
package ru.renritec.tv.feature.watchnext

import kotlinx.serialization.Serializable

public class WatchNextRepository {

    @Serializable
    internal data class StoredShelf(
        val entries: List<WatchNextItem> = emptyList(),
    )
}
