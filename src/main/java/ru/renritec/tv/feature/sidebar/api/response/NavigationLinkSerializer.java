/*
 * Exposes the kotlinx.serialization serializer of NavigationLink by returning its companion's
 * serializer.
 */
package ru.renritec.tv.feature.sidebar.api.response;

import kotlinx.serialization.KSerializer;

public final class NavigationLinkSerializer {
    public final KSerializer serializer() {
        return NavigationLink.Companion.serializer();
    }
}
