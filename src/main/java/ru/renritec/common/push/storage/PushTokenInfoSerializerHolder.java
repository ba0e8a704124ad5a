/*
 * Hands out the kotlinx serialization serializer for PushTokenInfo via its companion object.
 */
package ru.renritec.common.push.storage;

import kotlinx.serialization.KSerializer;

public final class PushTokenInfoSerializerHolder {
    public final KSerializer<PushTokenInfo> serializer() {
        return PushTokenInfo.Companion.serializer();
    }
}
