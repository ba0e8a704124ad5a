/*
 * Hands out the kotlinx.serialization serializer from NotificationItem's companion object,
 * building none itself.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class NotificationItemSerializerProvider {

    public final KSerializer serializer() {
        return NotificationItem.Companion.serializer();
    }
}
