/*
 * Hands out the kotlinx serialization serializer for CdpPushAnalyticsRequest via its companion
 * object.
 */
package ru.renritec.common.push.cdp;

import kotlinx.serialization.KSerializer;

public final class CdpPushAnalyticsRequestSerializerHolder {
    public final KSerializer<CdpPushAnalyticsRequest> serializer() {
        return CdpPushAnalyticsRequest.Companion.serializer();
    }
}
