/*
 * Exposes the kotlinx serializer held by RtFeedAuthor's companion object.
 */
package ru.renritec.showcase.data.model;

import kotlinx.serialization.KSerializer;

public final class RtFeedAuthorSerializer {

    public final KSerializer serializer() {
        return RtFeedAuthor.Companion.serializer();
    }
}
