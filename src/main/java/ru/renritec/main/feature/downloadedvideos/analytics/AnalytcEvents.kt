/*
 * Serializes a list of offline video cards into a JSON object string whose single field,
 * impressions, holds the encoded array.
 */
package ru.renritec.main.feature.downloadedvideos.analytics

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
private val jsonFormatter = Json {
    // NONE leaves class discriminator fields out of each encoded card.
    classDiscriminatorMode = ClassDiscriminatorMode.NONE
    ignoreUnknownKeys = true
}

public fun formatImpressions(list: List<OfflineVideoCard>): String {
    return buildString {
        // An empty list yields { "impressions": [] }.
        append("{ \"impressions\": ")
        append(jsonFormatter.encodeToString(ListSerializer(OfflineVideoCard.serializer()), list))
        append(" }")
    }
}
