/*
 * Returns the KSerializer of PinnedChannelCategory by delegating to the type's companion object.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo;

import kotlinx.serialization.KSerializer;

public final class PinnedChannelCategoryCompanion {

    public final KSerializer serializer() {
        return PinnedChannelCategory.Companion.serializer();
    }
}
