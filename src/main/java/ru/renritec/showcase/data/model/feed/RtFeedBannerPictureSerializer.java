/*
 * Exposes the kotlinx serializer held by RtFeedBannerPicture's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerPictureSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerPicture.Companion.serializer();
    }
}
