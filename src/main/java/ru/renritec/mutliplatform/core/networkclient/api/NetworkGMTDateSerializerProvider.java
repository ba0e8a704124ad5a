/*
 * Hands out the kotlinx.serialization serializer for NetworkGMTDate by delegating to its companion
 * object.
 */
package ru.renritec.mutliplatform.core.networkclient.api;

import kotlinx.serialization.KSerializer;

public final class NetworkGMTDateSerializerProvider {
    public final KSerializer<NetworkGMTDate> serializer() {
        return NetworkGMTDate.Companion.serializer();
    }
}
