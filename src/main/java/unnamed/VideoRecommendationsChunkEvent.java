/*
 * Analytics event for recommendation cards shown in the player. The constructor builds the page
 * path from the live flag and video id and serialises the card list to JSON. It passes that JSON,
 * wrapped in an impressions object, as the single event_json parameter to AnalyticsEvent3. The
 * inputs are kept as fields for value-style equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics.RecommendationCard;

public final class VideoRecommendationsChunkEvent extends AnalyticsEvent3 {

    public final ArrayList cardList;
    public final boolean isLive;
    public final String videoId;

    public VideoRecommendationsChunkEvent(ArrayList cardList, boolean isLive, String videoId) {
        // Live videos get "/live/video/" plus the id and others "/video/", so a live id "42" gives
        // "/live/video/42".
        String path = (isLive ? "/live/video/" : "/video/").concat(videoId);
        JsonFormat json = Environment2.json();
        SerializerModule module = json.serializersModule;
        // The list is encoded with a serializer from Lerp.serializer built from the card class,
        // List and the JSON's serializers module. The result is wrapped as an impressions object
        // with a leading newline and indentation, so the parameter text includes that whitespace.
        String eventJson = "\n    { \"impressions\": " + json.encodeToString((Serializer2) Lerp.serializer(RecommendationCard.class, List.class, module), cardList) + " }\n";
        super(null, "element_show", "event", "player", "episodes", null, path, new EventParam[]{new EventParam("event_json", eventJson)});
        this.cardList = cardList;
        this.isLive = isLive;
        this.videoId = videoId;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference skips every field check and returns true.
        if (this != other) {
            if (!(other instanceof VideoRecommendationsChunkEvent)) {
                return false;
            }
            if (!this.cardList.equals(((VideoRecommendationsChunkEvent) other).cardList)) {
                return false;
            }
            if (this.isLive != ((VideoRecommendationsChunkEvent) other).isLive) {
                return false;
            }
            if (!this.videoId.equals(((VideoRecommendationsChunkEvent) other).videoId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.cardList.hashCode() * 31;
        // cardList's hash times 31 is combined with isLive through hashBoolean, and videoId's hash
        // is then added with no further multiplication.
        int j = Lerp.hashBoolean(i, 31, this.isLive);

        return this.videoId.hashCode() + j;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoRecommendationsChunkEvent(cardList=");
        sb.append(this.cardList);
        sb.append(", isLive=");
        sb.append(this.isLive);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(")");
        return sb.toString();
    }
}
