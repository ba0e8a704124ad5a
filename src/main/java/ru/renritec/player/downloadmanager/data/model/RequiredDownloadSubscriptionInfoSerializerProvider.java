/*
 * Returns the kotlinx.serialization serializer for RequiredDownloadSubscriptionInfo, delegating to
 * the serializer on its companion object.
 */
package ru.renritec.player.downloadmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class RequiredDownloadSubscriptionInfoSerializerProvider {
    public final KSerializer<RequiredDownloadSubscriptionInfo> serializer() {
        return RequiredDownloadSubscriptionInfo.Companion.serializer();
    }
}
