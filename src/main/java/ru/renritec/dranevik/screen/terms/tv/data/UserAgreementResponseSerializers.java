/*
 * Returns the kotlinx.serialization serializer for UserAgreementResponse by delegating to its
 * companion object.
 */
package ru.renritec.dranevik.screen.terms.tv.data;

import kotlinx.serialization.KSerializer;

public final class UserAgreementResponseSerializers {
    public final KSerializer serializer() {
        return UserAgreementResponse.Companion.serializer();
    }
}
