/*
 * Returns the KSerializer for SearchResultChannelImpression by delegating to its Companion object.
 */
package ru.renritec.app.manager.analytics.search;

import kotlinx.serialization.KSerializer;

public final class SearchResultChannelImpressionCompanion {
    public final KSerializer serializer() {
        return SearchResultChannelImpression.Companion.serializer();
    }
}
