/*
 * Returns the KSerializer of RtSportData by delegating to its companion.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtSportDataCompanion {

    public final KSerializer serializer() {
        return RtSportData.Companion.serializer();
    }
}
