/*
 * Returns the kotlinx.serialization serializer for RtSocialItem, taken from its companion object.
 */
package ru.renritec.rutubeapi.network.request.social;

import kotlinx.serialization.KSerializer;

public final class RtSocialItemSerializers {
    public final KSerializer serializer() {
        return RtSocialItem.Companion.serializer();
    }
}
