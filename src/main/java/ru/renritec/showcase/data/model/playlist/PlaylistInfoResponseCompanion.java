/*
 * Returns the KSerializer of PlaylistInfoResponse, a type imported from another package, by
 * delegating to its companion object.
 */
package ru.renritec.showcase.data.model.playlist;

import kotlinx.serialization.KSerializer;
import ru.renritec.common.showcase.data.model.playlist.PlaylistInfoResponse;

public final class PlaylistInfoResponseCompanion {

    public final KSerializer serializer() {
        return PlaylistInfoResponse.Companion.serializer();
    }
}
