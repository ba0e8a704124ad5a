/*
 * Analytics event for a channel's video list, sent with the fixed strings "content", "video" and
 * "kanal_video" and the path /channel/{channelId}/videos. It carries two parameters: channel_id,
 * and event_json, which holds an impressions JSON payload serialized from the card list. Equality,
 * hashing and toString use only channelId and cardList.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import ru.renritec.multiplatform.shared.analytics.utils.CommonAnalyticsUtilsKt;

import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity;

public final class ChannelVideos extends AnalyticsEvent2 {
    public final String channelId;
    public final List<RenritecAnalyticsCardEntity> cardList;

    public ChannelVideos(String channelId, List<RenritecAnalyticsCardEntity> cardList) {
        // The JSON is built once here, so later changes to the cardList contents update equals and
        // hashCode but not the event_json parameter already passed to the superclass.
        super("content", "video", "kanal_video", "/channel/" + channelId + "/videos", new EventParam[]{new EventParam("channel_id", channelId), new EventParam("event_json", impressionsJson(cardList))}, (byte) 12);
        this.channelId = channelId;
        this.cardList = cardList;
    }

    // Serializes the card list into the impressions payload
    private static String impressionsJson(List<RenritecAnalyticsCardEntity> cardList) {
        Json json = CommonAnalyticsUtilsKt.getJsonFormatter();
        // The list is encoded with a serializer resolved for List<RenritecAnalyticsCardEntity>
        // from the formatter's module. The result is wrapped as a newline, four spaces, {
        // "impressions": [ ... ] } and a trailing newline.
        return "\n    { \"impressions\": " + json.encodeToString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(RenritecAnalyticsCardEntity.class)))), cardList) + " }\n";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelVideos)) {
            return false;
        }
        ChannelVideos channelVideos = (ChannelVideos) obj;
        return jh6.g(this.channelId, channelVideos.channelId) && this.cardList.equals(channelVideos.cardList);
    }

    public final int hashCode() {
        // The hash is 31 * channelId.hashCode() + cardList.hashCode(), so channelId must be
        // non-null here.
        return this.cardList.hashCode() + (this.channelId.hashCode() * 31);
    }

    public final String toString() {
        return "ChannelVideos(channelId=" + this.channelId + ", cardList=" + this.cardList + ")";
    }
}
