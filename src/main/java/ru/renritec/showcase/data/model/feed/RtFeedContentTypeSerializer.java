/*
 * Exposes the kotlinx serializer of RtFeedContentType, which is imported from the network request
 * feed package.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;
import ru.renritec.rutubeapi.network.request.feed.RtFeedContentType;

public final class RtFeedContentTypeSerializer {

    public final KSerializer serializer() {
        return RtFeedContentType.Companion.serializer();
    }
}
