/*
 * Exposes the kotlinx.serialization serializer for TvProgramResult by delegating to its companion.
 */
package ru.renritec.player.plugin.renritec.tv.programs.data.model.programs;

import kotlinx.serialization.KSerializer;

public final class TvProgramResultSerializer {
    public final KSerializer serializer() {
        return TvProgramResult.Companion.serializer();
    }
}
