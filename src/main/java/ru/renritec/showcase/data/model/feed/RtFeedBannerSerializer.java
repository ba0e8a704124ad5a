/*
 * Exposes the kotlinx serializer held by RtFeedBanner's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerSerializer {

    public final KSerializer serializer() {
        return RtFeedBanner.Companion.serializer();
    }
}
