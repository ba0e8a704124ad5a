/*
 * Analytics event that carries a card list and a search query. The constructor hands fixed event
 * labels, plus two parameters built from both inputs, to the superclass. It also keeps both inputs
 * for equals, hashCode and toString.
 */
package unnamed;

import java.util.List;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class SearchRecommendationVideo extends AnalyticsEvent2 {
    public final List cardList;
    public final String searchQuery;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRecommendationVideo)) {
            return false;
        }
        SearchRecommendationVideo recommendationVideo = (SearchRecommendationVideo) obj;
        // searchQuery may be null, and Intrinsics.areEqual treats two nulls as equal. cardList is
        // dereferenced here and must not be null.
        return this.cardList.equals(recommendationVideo.cardList) && kotlin.jvm.internal.Intrinsics.areEqual(this.searchQuery, recommendationVideo.searchQuery);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.cardList.hashCode() * 31;
        String str = this.searchQuery;
        // A null query contributes 0, which matches how equals handles a null query.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "SearchRecommendationVideo(cardList=" + this.cardList + ", searchQuery=" + this.searchQuery + ")";
    }

    public SearchRecommendationVideo(List list, String str) {
        // buildParams is static, so it can run inside the super call before cardList and
        // searchQuery are assigned.
        super("content", "rekomendacii", "video", "/search", buildParams(list, str), (byte) 12);
        this.cardList = list;
        this.searchQuery = str;
    }

    // Serializes the card list into the event's JSON payload
    private static EventParam[] buildParams(List list, String str) {
        // The parameter order is fixed: index 0 holds the JSON payload and index 1 the link.
        EventParam[] params = new EventParam[2];
        kotlinx.serialization.json.Json json = ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt.getJsonFormatter();
        kotlinx.serialization.modules.SerializersModule module = json.getSerializersModule();
        // The list is encoded with a List serializer for RenritecAnalyticsCardEntity, so every
        // element must be of that type. An empty list yields { "impressions": [] }.
        String eventJson = "\n    { \"impressions\": "
                + json.encodeToString(kotlinx.serialization.SerializersKt.serializer(module, kotlin.jvm.internal.Reflection.typeOf(List.class, kotlin.reflect.KTypeProjection.Companion.invariant(kotlin.jvm.internal.Reflection.typeOf(RenritecAnalyticsCardEntity.class)))), list) + " }\n";
        params[0] = new EventParam("event_json", eventJson);
        // The query is passed through unchanged as the element link, null included.
        params[1] = new EventParam("event_element_link", str);
        return params;
    }
}
