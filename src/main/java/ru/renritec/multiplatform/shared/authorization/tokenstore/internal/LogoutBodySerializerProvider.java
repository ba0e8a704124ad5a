/*
 * Hands out the kotlinx.serialization serializer from LogoutBody's companion object, building none
 * itself.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import kotlinx.serialization.KSerializer;

public final class LogoutBodySerializerProvider {

    public final KSerializer serializer() {
        return LogoutBody.Companion.serializer();
    }
}
