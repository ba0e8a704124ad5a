/*
 * Exposes the kotlinx serializer held by RtFeedBannerAction's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerActionSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerAction.Companion.serializer();
    }
}
