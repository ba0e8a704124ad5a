/*
 * Supplies the kotlinx.serialization serializer for SearchAutocompleteResponse by calling the
 * serializer on its companion object.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models;

import kotlinx.serialization.KSerializer;

public final class SearchAutocompleteResponseSerializerProvider {
    public final KSerializer<SearchAutocompleteResponse> serializer() {
        return SearchAutocompleteResponse.Companion.serializer();
    }
}
