/*
 * Analytics event carrying a list of card entities. The constructor serializes the list to JSON
 * with the shared formatter and passes it as the single event_json parameter. Equality, hashing
 * and toString depend only on the list.
 */
package unnamed;

import java.util.List;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class ImpressionsEvent extends AnalyticsEvent2 {
    public final List<RenritecAnalyticsCardEntity> cardList;

    public ImpressionsEvent(List<RenritecAnalyticsCardEntity> list) {
        // eventParams is static because it runs as an argument to super(), before any field of
        // this object is set.
        super("content", "video", "moi_video", "/profile/videos", eventParams(list), (byte) 12);
        // The list is stored as given; equals and hashCode read this same reference later.
        this.cardList = list;
    }

    // Builds the single "event_json" parameter holding the serialized card list
    private static EventParam[] eventParams(List<RenritecAnalyticsCardEntity> list) {
        EventParam[] params = new EventParam[1];
        // The serializer for List<RenritecAnalyticsCardEntity> is resolved from this formatter's
        // serializers module.
        kotlinx.serialization.json.Json json = ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt.getJsonFormatter();
        kotlinx.serialization.modules.SerializersModule registry = json.getSerializersModule();
        // The result is a JSON object whose impressions key holds the encoded list, with the
        // surrounding newlines and spaces kept as is; e.g. an empty list gives impressions: [].
        String eventJson = "\n    { \"impressions\": "
                + json.encodeToString(kotlinx.serialization.SerializersKt.serializer(registry, kotlin.jvm.internal.Reflection.typeOf(List.class, kotlin.reflect.KTypeProjection.Companion.invariant(kotlin.jvm.internal.Reflection.typeOf(RenritecAnalyticsCardEntity.class)))), list)
                + " }\n";
        params[0] = new EventParam("event_json", eventJson);
        return params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpressionsEvent)) {
            return false;
        }
        return this.cardList.equals(((ImpressionsEvent) obj).cardList);
    }

    @Override
    public final int hashCode() {
        return this.cardList.hashCode();
    }

    @Override
    public final String toString() {
        return "Own(cardList=" + this.cardList + ")";
    }
}
