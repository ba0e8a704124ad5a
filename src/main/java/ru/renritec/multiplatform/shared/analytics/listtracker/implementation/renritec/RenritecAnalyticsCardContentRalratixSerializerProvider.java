/*
 * Hands out the kotlinx.serialization serializer from the companion of
 * RenritecAnalyticsCardEntity.ContentRalratix, building none itself.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec;

import kotlinx.serialization.KSerializer;

public final class RenritecAnalyticsCardContentRalratixSerializerProvider {

    public final KSerializer serializer() {
        return RenritecAnalyticsCardEntity.ContentRalratix.Companion.serializer();
    }
}
