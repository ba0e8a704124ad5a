/*
 * Analytics event for a catalog category list. The constructor turns the category id, the position
 * and the shown cards into three event parameters, then passes them with two fixed labels to the
 * base event. The card list is serialized to JSON with the shared formatter inside an impressions
 * wrapper. equals, hashCode and toString cover all five stored fields.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class CatalogAllEvent extends AnalyticsEvent2 {

    public final String categoryId;

    public final int position;

    public final String screen;

    public final String context;

    public final List cardList;

    public CatalogAllEvent(String categoryId, int position, String screen, String context, List cardList) {
        super("content", "kategorii", context, screen, buildParams(categoryId, position, context, cardList), (byte) 12);
        this.categoryId = categoryId;
        this.position = position;
        this.screen = screen;
        this.context = context;
        this.cardList = cardList;
    }

    /**
     * This method is static because it runs inside the super call, before any field is assigned.
     * Here context is only null-checked, because it reaches the base class as a separate argument.
     */
    private static EventParam[] buildParams(String categoryId, int position, String context, List cardList) {
        context.getClass();
        EventParam[] params = new EventParam[3];
        params[0] = new EventParam("content_list_id", categoryId);
        Integer boxedPosition = position;
        params[1] = new EventParam("content_list_position", boxedPosition);
        // The serializer is looked up in the formatter's module for a List of
        // RenritecAnalyticsCardEntity, so each list element must be that type. For an empty list,
        // the value is the impressions object holding an empty JSON array, with a leading newline
        // and four spaces and a trailing newline.
        Json json = CommonAnalyticsUtilsKt.getJsonFormatter();
        SerializersModule module = json.getSerializersModule();
        KTypeProjection projection = KTypeProjection.Companion.invariant(Reflection.typeOf(RenritecAnalyticsCardEntity.class));
        String eventJson = "\n    { \"impressions\": "
                + json.encodeToString(SerializersKt.serializer(module, Reflection.typeOf(List.class, projection)), cardList) + " }\n";
        params[2] = new EventParam("event_json", eventJson);
        return params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CatalogAllEvent)) {
                return false;
            }
            CatalogAllEvent catalogAllEvent = (CatalogAllEvent) obj;
            // cardList is compared with its own equals, so it must be non-null. categoryId, screen
            // and context go through the comparison helper, and position is compared as a plain
            // int.
            if (Objects2.areEqual(this.categoryId, catalogAllEvent.categoryId) && this.position == catalogAllEvent.position && Objects2.areEqual(this.screen, catalogAllEvent.screen) && Objects2.areEqual(this.context, catalogAllEvent.context) && this.cardList.equals(catalogAllEvent.cardList)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // categoryId and screen count as 0 when null. Each step multiplies the running hash by 31
        // before adding the next field, in field order, so instances that are equal under equals
        // hash alike.
        String categoryId = this.categoryId;
        int seed = (categoryId == null ? 0 : categoryId.hashCode()) * 31;
        int combined = DataClassHelpers.hashCombine(this.position, seed, 31);
        String screen = this.screen;
        int hash = CommonUtils2.hashWithString((combined + (screen != null ? screen.hashCode() : 0)) * 31, 31, this.context);
        return this.cardList.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CatalogAll(categoryId=").append(this.categoryId).append(", position=").append(this.position).append(", screen=");
        builder.append(this.screen).append(", context=").append(this.context).append(", cardList=");
        return builder.append(this.cardList).append(")").toString();
    }
}
