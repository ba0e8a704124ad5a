/*
 * Returns the KSerializer of RtSportTeam by delegating to its companion.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;

public final class RtSportTeamCompanion {

    public final KSerializer serializer() {
        return RtSportTeam.Companion.serializer();
    }
}
