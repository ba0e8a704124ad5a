/*
 * Hands out the kotlinx serialization serializer for CampaignResponse via its companion object.
 */
package ru.renritec.communicationpopup.base.data.models;

import kotlinx.serialization.KSerializer;

public final class CampaignResponseSerializerHolder {
    public final KSerializer<CampaignResponse> serializer() {
        return CampaignResponse.Companion.serializer();
    }
}
