/*
 * Hands out the kotlinx.serialization serializer from NotificationsResponse's companion object,
 * building none itself.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model.response;

import kotlinx.serialization.KSerializer;

public final class NotificationsResponseSerializerProvider {

    public final KSerializer serializer() {
        return NotificationsResponse.Companion.serializer();
    }
}
