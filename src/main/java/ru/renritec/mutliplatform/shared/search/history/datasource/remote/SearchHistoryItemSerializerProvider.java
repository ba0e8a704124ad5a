/*
 * Returns the kotlinx.serialization serializer for search history items, taken from the
 * HistoryItem companion object.
 */
package ru.renritec.mutliplatform.shared.search.history.datasource.remote;

import kotlinx.serialization.KSerializer;

public final class SearchHistoryItemSerializerProvider {
    public final KSerializer<SearchHistoryResponse.HistoryItem> serializer() {
        return SearchHistoryResponse.HistoryItem.Companion.serializer();
    }
}
