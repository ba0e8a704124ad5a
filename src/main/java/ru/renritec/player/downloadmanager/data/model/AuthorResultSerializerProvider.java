/*
 * Delegates to the AuthorResult companion to supply its kotlinx.serialization serializer.
 */
package ru.renritec.player.downloadmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class AuthorResultSerializerProvider {
    public final KSerializer<AuthorResult> serializer() {
        return AuthorResult.Companion.serializer();
    }
}
