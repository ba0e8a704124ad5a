/*
 * Exposes the kotlinx serializer held by RtFeedBannerProperties's companion object, for callers.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerPropertiesSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerProperties.Companion.serializer();
    }
}
