/*
 * Returns the KSerializer of RtAuthorInfo by delegating to its companion.
 */
package ru.renritec.showcase.data.model.video;

import kotlinx.serialization.KSerializer;

public final class RtAuthorInfoCompanion {

    public final KSerializer serializer() {
        return RtAuthorInfo.Companion.serializer();
    }
}
