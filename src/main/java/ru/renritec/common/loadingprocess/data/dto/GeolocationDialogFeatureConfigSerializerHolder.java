/*
 * Hands out the kotlinx serialization serializer for GeolocationDialogFeatureConfig by delegating
 * to its companion object.
 */
package ru.renritec.common.loadingprocess.data.dto;

import kotlinx.serialization.KSerializer;

public final class GeolocationDialogFeatureConfigSerializerHolder {
    public final KSerializer<GeolocationDialogFeatureConfig> serializer() {
        return GeolocationDialogFeatureConfig.Companion.serializer();
    }
}
