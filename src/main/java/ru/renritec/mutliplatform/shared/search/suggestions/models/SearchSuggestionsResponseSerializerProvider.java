/*
 * Exposes the kotlinx.serialization serializer for SearchSuggestionsResponse, obtained from its
 * companion object.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models;

import kotlinx.serialization.KSerializer;

public final class SearchSuggestionsResponseSerializerProvider {
    public final KSerializer<SearchSuggestionsResponse> serializer() {
        return SearchSuggestionsResponse.Companion.serializer();
    }
}
