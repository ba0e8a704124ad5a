/*
 * Exposes the kotlinx serializer held by RtFeedBannerLogo's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerLogoSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerLogo.Companion.serializer();
    }
}
