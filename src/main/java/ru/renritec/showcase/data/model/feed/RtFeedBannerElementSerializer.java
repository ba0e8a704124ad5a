/*
 * Exposes the kotlinx serializer held by RtFeedBannerElement's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerElementSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerElement.Companion.serializer();
    }
}
