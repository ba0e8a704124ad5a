/*
 * Returns the kotlinx.serialization serializer for the nested AutocompleteResult type, delegating
 * to the serializer on its companion object.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models;

import kotlinx.serialization.KSerializer;

public final class SearchAutocompleteResultSerializerProvider {
    public final KSerializer<SearchAutocompleteResponse.AutocompleteResult> serializer() {
        return SearchAutocompleteResponse.AutocompleteResult.Companion.serializer();
    }
}
