/*
 * Feed card built from one resource result. It copies the fields a card shows: channel name,
 * avatar, official mark, age limit, preview, paid and livestream flags, title and a unique id. The
 * constructor turns nullable parts of the resource into null or default values.
 */
package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse;
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class ResourceCardFeedItem extends FeedItemBase {
    private static final long serialVersionUID = 0L;

    private final String uniqueId;
    private final boolean isOfficial;
    private final String channelName;
    private final String avatarUrl;
    private final Integer ageRestrict;
    private final String previewUrl;
    private final boolean isPaid;
    private final boolean isLivestream;
    private final String title;

    public ResourceCardFeedItem(
            RtResourceResult resource,
            RtFeedSource source,
            ResourceItem resourceItem,
            FeedExtra extra,
            Integer ttl) {
        super(resource, source, resourceItem, extra, ttl, null, null, 224);
        this.channelName = resource.getAuthorName();
        RtResourceAuthor author = resource.getAuthor();
        // Without an author there is no avatar URL.
        this.avatarUrl = author != null ? author.getAvatarUrl() : null;
        this.isOfficial = resource.isOfficialNotNull();
        RtAgeRatingResponse pgRating = resource.getPgRating();
        this.ageRestrict = pgRating != null ? pgRating.getAge() : null;
        this.previewUrl = resource.getVideoThumbnailUrl();
        // Only an explicit Boolean.TRUE counts as paid; null and false both give false.
        this.isPaid = Objects2.areEqual(resource.isPaid(), Boolean.TRUE);
        // Must follow the isPaid assignment, so that a paid resource is never marked as a
        // livestream.
        this.isLivestream = !isPaid && resource.isLivestreamNotNull();
        String titleResult = resource.getTitle();
        this.title = titleResult == null ? "" : titleResult;
        String rawId = resource.uniqueId();
        // A resource whose id has length zero gets a fresh id from IdGenerator instead.
        this.uniqueId = rawId.length() == 0 ? IdGenerator.nextId() : rawId;
    }

    @Override
    public final String getUniqueId() {
        return uniqueId;
    }

    @Override
    public final boolean isOfficial() {
        return isOfficial;
    }

}
