/*
 * Exposes the kotlinx.serialization serializer of NavigationResult by returning its companion's
 * serializer.
 */
package ru.renritec.tv.feature.sidebar.api.response;

import kotlinx.serialization.KSerializer;

public final class NavigationResultSerializer {
    public final KSerializer serializer() {
        return NavigationResult.Companion.serializer();
    }
}
