/*
 * Returns the kotlinx.serialization serializer for VisitorResponse, taken from its companion
 * object.
 */
package ru.renritec.rutubeapi.network.request.visitor;

import kotlinx.serialization.KSerializer;

public final class VisitorResponseSerializers {
    public final KSerializer serializer() {
        return VisitorResponse.Companion.serializer();
    }
}
