/*
 * Hands out the kotlinx.serialization serializer from NotificationItemData's companion object,
 * building none itself.
 */
package ru.renritec.multiplatform.notificationsmanager.data.model;

import kotlinx.serialization.KSerializer;

public final class NotificationItemDataSerializerProvider {

    public final KSerializer serializer() {
        return NotificationItemData.Companion.serializer();
    }
}
