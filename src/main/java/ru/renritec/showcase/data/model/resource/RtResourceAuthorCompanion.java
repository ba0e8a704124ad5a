/*
 * Returns the KSerializer of RtResourceAuthor, a type imported from another package, by delegating
 * to its companion object.
 */
package ru.renritec.showcase.data.model.resource;

import kotlinx.serialization.KSerializer;
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor;

public final class RtResourceAuthorCompanion {

    public final KSerializer serializer() {
        return RtResourceAuthor.Companion.serializer();
    }
}
