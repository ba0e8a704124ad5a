/*
 * Hands out the kotlinx.serialization serializer from the companion of
 * RefreshTokenRepositoryImpl$RefreshTokenModel, building none itself.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import kotlinx.serialization.KSerializer;

public final class RefreshTokenModelSerializerProvider {

    public final KSerializer serializer() {
        return RefreshTokenRepositoryImpl$RefreshTokenModel.Companion.serializer();
    }
}
