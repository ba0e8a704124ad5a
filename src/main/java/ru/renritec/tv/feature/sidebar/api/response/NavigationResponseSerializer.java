/*
 * Exposes the kotlinx.serialization serializer of NavigationResponse by returning the one its
 * companion object provides.
 */
package ru.renritec.tv.feature.sidebar.api.response;

import kotlinx.serialization.KSerializer;

public final class NavigationResponseSerializer {
    public final KSerializer serializer() {
        return NavigationResponse.Companion.serializer();
    }
}
