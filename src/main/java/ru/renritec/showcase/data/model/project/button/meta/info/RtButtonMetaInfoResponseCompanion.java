/*
 * Returns the KSerializer of RtButtonMetaInfoResponse by delegating to the type's own companion
 * object.
 */
package ru.renritec.showcase.data.model.project.button.meta.info;

import kotlinx.serialization.KSerializer;

public final class RtButtonMetaInfoResponseCompanion {

    public final KSerializer serializer() {
        return RtButtonMetaInfoResponse.Companion.serializer();
    }
}
