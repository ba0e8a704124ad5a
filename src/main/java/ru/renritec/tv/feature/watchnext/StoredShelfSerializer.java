/*
 * Returns the kotlinx.serialization serializer of WatchNextRepository$StoredShelf from that
 * class's companion object.
 */
package ru.renritec.tv.feature.watchnext;

import kotlinx.serialization.KSerializer;

public final class StoredShelfSerializer {
    public final KSerializer serializer() {
        return WatchNextRepository$StoredShelf.Companion.serializer();
    }
}
