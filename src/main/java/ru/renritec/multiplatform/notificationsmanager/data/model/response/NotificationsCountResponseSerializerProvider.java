/*
 * Hands out the kotlinx.serialization serializer from NotificationsCountResponse's companion
 * object, building none itself.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model.response;

import kotlinx.serialization.KSerializer;

public final class NotificationsCountResponseSerializerProvider {

    public final KSerializer serializer() {
        return NotificationsCountResponse.Companion.serializer();
    }
}
