/*
 * Exposes the kotlinx serializer held by RtFeedRelated's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedRelatedSerializer {

    public final KSerializer serializer() {
        return RtFeedRelated.Companion.serializer();
    }
}
