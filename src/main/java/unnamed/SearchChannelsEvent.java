/*
 * An analytics event for a channel search, holding the query and the list of cards shown for it.
 * The constructor passes fixed category strings, the "/search" path and two parameters built from
 * the query and the cards. Equality and hashing use both fields.
 */
package unnamed;

import java.util.List;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class SearchChannelsEvent extends AnalyticsEvent2 {

    public final String searchQuery;

    public final List<RenritecAnalyticsCardEntity> cardList;

    /**
     * Parameter 0 carries the query as the element link and may be null; parameter 1 wraps the
     * cards, serialized as JSON with the formatter's serializer for a list of card entities, under
     * an "impressions" key; an empty list yields "\n    { \"impressions\": [] }\n".
     */
    private static EventParam[] buildParams(String str, List<RenritecAnalyticsCardEntity> list) {
        EventParam[] params = new EventParam[2];
        params[0] = new EventParam("event_element_link", str);
        kotlinx.serialization.json.Json json = ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt.getJsonFormatter();
        kotlinx.serialization.modules.SerializersModule module = json.getSerializersModule();
        String eventJson = "\n    { \"impressions\": " + json.encodeToString(kotlinx.serialization.SerializersKt.serializer(module, kotlin.jvm.internal.Reflection.typeOf(List.class, kotlin.reflect.KTypeProjection.Companion.invariant(kotlin.jvm.internal.Reflection.typeOf(RenritecAnalyticsCardEntity.class)))), list) + " }\n";
        params[1] = new EventParam("event_json", eventJson);
        return params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchChannelsEvent)) {
                return false;
            }
            SearchChannelsEvent searchChannelsEvent = (SearchChannelsEvent) obj;
            // The query is compared null-safely, but cardList is assumed non-null.
            if (!EqualityUtils.areEqual(this.searchQuery, searchChannelsEvent.searchQuery) || !this.cardList.equals(searchChannelsEvent.cardList)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.searchQuery;
        // A null query hashes as 0, so the result is then just the list's hash.
        return this.cardList.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "SearchChannels(searchQuery=" + this.searchQuery + ", cardList=" + this.cardList + ")";
    }

    public SearchChannelsEvent(String str, List<RenritecAnalyticsCardEntity> list) {
        // Parameters are built in the super call, before the fields are assigned, so buildParams
        // must be static and use its arguments.
        super("content", "kanal", "poisk", "/search", buildParams(str, list), (byte) 12);
        this.searchQuery = str;
        this.cardList = list;
    }
}
