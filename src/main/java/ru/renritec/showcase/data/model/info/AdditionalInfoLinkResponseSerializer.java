/*
 * Exposes the kotlinx serializer held by AdditionalInfoLinkResponse's companion object, for
 * callers.
 */
package ru.renritec.showcase.data.model.info;

import kotlinx.serialization.KSerializer;

public final class AdditionalInfoLinkResponseSerializer {

    public final KSerializer serializer() {
        return AdditionalInfoLinkResponse.Companion.serializer();
    }
}
