/*
 * Exposes the kotlinx serializer held by RtFeedResponse's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtFeedResponseSerializer {

    public final KSerializer serializer() {
        return RtFeedResponse.Companion.serializer();
    }
}
