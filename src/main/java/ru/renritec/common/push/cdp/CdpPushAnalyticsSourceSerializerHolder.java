/*
 * Hands out the kotlinx serialization serializer for the nested CdpPushAnalyticsRequest.Source
 * type via its companion.
 */
package ru.renritec.common.push.cdp;

import kotlinx.serialization.KSerializer;

public final class CdpPushAnalyticsSourceSerializerHolder {
    public final KSerializer<CdpPushAnalyticsRequest.Source> serializer() {
        return CdpPushAnalyticsRequest.Source.Companion.serializer();
    }
}
