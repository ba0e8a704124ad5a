/*
 * Exposes the kotlinx serializer held by RtBrandingSelection's companion object.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtBrandingSelectionSerializer {

    public final KSerializer serializer() {
        return RtBrandingSelection.Companion.serializer();
    }
}
