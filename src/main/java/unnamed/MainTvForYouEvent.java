/*
 * Builds an analytics event with the fixed strings "content" and "polka" plus the given context
 * and screen. It attaches three parameters: the list id, its position, and the card list
 * serialized to JSON under an impressions key. The raw fields are kept so that equality, hashing
 * and text compare the event by value.
 */
package unnamed;

import java.util.List;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class MainTvForYouEvent extends AnalyticsEvent2 {

    public final String categoryId;
    public final int position;
    public final String screen;
    public final List cardList;
    public final String context;

    public MainTvForYouEvent(String categoryId, int i, String screen, String context, List list) {
        // The parameters come from a static helper because nothing can run on the instance before
        // the super call.
        super("content", "polka", context, screen,  buildParams(categoryId, i, list), (byte) 12);
        this.categoryId = categoryId;
        this.position = i;
        this.screen = screen;
        this.context = context;
        this.cardList = list;
    }

    private static EventParam[] buildParams(String categoryId, int i, List list) {
        EventParam[] params = new EventParam[3];
        params[0] = new EventParam("content_list_id", categoryId);
        params[1] = new EventParam("content_list_position", Integer.valueOf(i));
        kotlinx.serialization.json.Json json = ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt.getJsonFormatter();
        kotlin.reflect.KTypeProjection projection = kotlin.reflect.KTypeProjection.Companion.invariant(kotlin.jvm.internal.Reflection.typeOf(RenritecAnalyticsCardEntity.class));
        // The serializer is resolved for a List of RenritecAnalyticsCardEntity, so every element
        // must be of that type to encode.
        kotlinx.serialization.KSerializer serializer = kotlinx.serialization.SerializersKt.serializer(json.getSerializersModule(), kotlin.jvm.internal.Reflection.typeOf(List.class, projection));
        String serializedValue = json.encodeToString(serializer, list);
        // An empty list, encoded as [], yields { "impressions": [] } with a newline and four
        // spaces before it and a newline after.
        String eventJson = "\n    { \"impressions\": " + serializedValue + " }\n";
        params[2] = new EventParam("event_json", eventJson);
        return params;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainTvForYouEvent)) {
            return false;
        }
        MainTvForYouEvent event = (MainTvForYouEvent) other;
        // categoryId and screen may be null and are compared null-safely, while equals is called
        // directly on context and cardList.
        return Objects2.areEqual(categoryId, event.categoryId) && position == event.position && Objects2.areEqual(screen, event.screen) && context.equals(event.context) && cardList.equals(event.cardList);
    }

    @Override
    public final int hashCode() {
        int res = categoryId == null ? 0 : categoryId.hashCode();
        int res2 = DataClassHelpers.hashCombine(position, res * 31, 31);
        int res3 = screen != null ? screen.hashCode() : 0;
        return cardList.hashCode() + CommonUtils2.hashWithString((res2 + res3) * 31, 31, context);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainTvForYou(categoryId=").append(categoryId).append(", position=").append(position).append(", screen=");
        StringBuilders.appendAll(sb, screen, ", context=", context, ", cardList=");
        return StringBuilders.appendAndClose(sb, cardList, ")");
    }
}
