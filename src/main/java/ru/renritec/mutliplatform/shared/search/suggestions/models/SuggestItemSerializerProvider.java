/*
 * Returns the kotlinx.serialization serializer for nested SuggestItem entries, delegating to the
 * serializer on their companion object.
 */
package ru.renritec.mutliplatform.shared.search.suggestions.models;

import kotlinx.serialization.KSerializer;

public final class SuggestItemSerializerProvider {
    public final KSerializer<SearchSuggestionsResponse.SuggestItem> serializer() {
        return SearchSuggestionsResponse.SuggestItem.Companion.serializer();
    }
}
