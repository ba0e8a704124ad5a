/*
 * Returns the kotlinx.serialization serializer for RtSocialNet, taken from its companion object.
 */
package ru.renritec.rutubeapi.network.request.social;

import kotlinx.serialization.KSerializer;

public final class RtSocialNetSerializers {
    public final KSerializer serializer() {
        return RtSocialNet.Companion.serializer();
    }
}
