/*
 * Exposes the kotlinx serializer held by RtFeedBannerCampaign's companion object, for callers.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerCampaignSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerCampaign.Companion.serializer();
    }
}
