/*
 * Exposes the kotlinx serializer held by RtTabLink's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtTabLinkSerializer {

    public final KSerializer serializer() {
        return RtTabLink.Companion.serializer();
    }
}
