/*
 * Exposes the kotlinx serializer held by RtFeedExtraParams's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedExtraParamsSerializer {

    public final KSerializer serializer() {
        return RtFeedExtraParams.Companion.serializer();
    }
}
