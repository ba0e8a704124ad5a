/*
 * Exposes the kotlinx serializer held by RtTabSmartTvLink's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTabSmartTvLinkSerializer {

    public final KSerializer serializer() {
        return RtTabSmartTvLink.Companion.serializer();
    }
}
