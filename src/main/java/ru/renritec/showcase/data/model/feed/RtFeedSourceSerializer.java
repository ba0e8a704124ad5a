/*
 * Exposes the kotlinx serializer held by RtFeedSource's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedSourceSerializer {

    public final KSerializer serializer() {
        return RtFeedSource.Companion.serializer();
    }
}
