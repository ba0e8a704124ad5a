/*
 * Returns the KSerializer for SearchResultImpression by delegating to its Companion object.
 */
package ru.renritec.app.manager.analytics.search;

import kotlinx.serialization.KSerializer;

public final class SearchResultImpressionCompanion {
    public final KSerializer serializer() {
        return SearchResultImpression.Companion.serializer();
    }
}
