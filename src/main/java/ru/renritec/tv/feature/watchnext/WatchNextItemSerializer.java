/*
 * Looks up the kotlinx.serialization serializer for WatchNextItem by its class through
 * SerializersKt rather than through a companion.
 */
package ru.renritec.tv.feature.watchnext;

import kotlinx.serialization.KSerializer;

public final class WatchNextItemSerializer {
    public final KSerializer serializer() {
        return kotlinx.serialization.SerializersKt.serializer(WatchNextItem.class);
    }
}
