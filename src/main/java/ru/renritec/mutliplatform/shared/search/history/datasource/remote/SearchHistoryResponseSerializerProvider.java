/*
 * Supplies the kotlinx.serialization serializer for SearchHistoryResponse from its companion
 * object.
 */
package ru.renritec.mutliplatform.shared.search.history.datasource.remote;

import kotlinx.serialization.KSerializer;

public final class SearchHistoryResponseSerializerProvider {
    public final KSerializer<SearchHistoryResponse> serializer() {
        return SearchHistoryResponse.Companion.serializer();
    }
}
