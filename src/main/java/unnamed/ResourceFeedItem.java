/*
 * Feed item for a resource result that hands every display query to a FeedItemDataModel, either
 * supplied or computed from the resource and feed source. The constructor reads a mask of
 * default-argument bits, passes the listener and duration to FeedItem, and builds a unique id.
 * That id is the resource id, or a generated one when the resource id is empty, with "pinned"
 * appended for pinned items.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public class ResourceFeedItem extends FeedItem implements FeedItemDataModel {
    private final String formattedImageUrl;
    private final RtResourceResult resource;
    private final String uniqueId;

    private static final long serialVersionUID = 1L;
    private final FeedItemDataModel itemDataModel;
    private final boolean isPinned;

    public ResourceFeedItem(
            final RtResourceResult resource, RtFeedSource feedSource, ru.renritec.common.showcase.ui.common.style.CellStyle item, SessionListener sessionListener,
            Integer durationFromPlaylist, FeedItemDataModel dataModel, String formattedImageUrl, int defaultsMask
    ) {
        // Bits of defaultsMask mark arguments that take their default value; the resolved listener
        // and duration go to the superclass.
        super(feedSource, item, (ru.renritec.app.network.source.BaseSourceLoader) ((defaultsMask & 8) != 0 ? null : sessionListener), null, null, (defaultsMask & 0x10) != 0 ? null : durationFromPlaylist);
        // With bit 0x20 set, any passed dataModel is ignored and replaced by a model computed from
        // this resource, the feed source and the shared secondary formatter.
        if ((defaultsMask & 0x20) != 0) {
            ru.renritec.core.ResourcesProvider formatter = (ru.renritec.core.ResourcesProvider) ComputableFeedItemModel.secondaryFormat.getValue();
            dataModel = new ComputableFeedItemModel(new FeedItemData(resource, feedSource, formatter));
        }
        this.resource = resource;
        this.itemDataModel = dataModel;
        // With bit 0x40 set, the given URL is discarded and getFormattedImageUrl returns null.
        this.formattedImageUrl = (defaultsMask & 0x40) == 0 ? formattedImageUrl : null;
        // Pinned unless bit 0x80 is set, so a mask of 0x80 gives an unpinned item and a mask of 0
        // a pinned one.
        this.isPinned = (defaultsMask & 0x80) == 0;
        String prefix = resource.uniqueId();
        // An empty resource id is replaced with IdGenerator's next id before the pinned suffix is
        // added.
        if (prefix.length() == 0) {
            prefix = IdGenerator.nextId();
        }
        // A resource id "abc" gives "abcpinned" when pinned and "abc" otherwise, so the same
        // resource has different ids in the two states.
        this.uniqueId = (prefix + (this.isPinned ? "pinned" : ""));
    }

    @Override
    public final SportEventCardState getThumbnailData() {
        // Every data getter below delegates to itemDataModel, which is set once in the
        // constructor. If bit 0x20 is clear and a null dataModel was passed, these calls throw
        // NullPointerException.
        return this.itemDataModel.getThumbnailData();
    }

    @Override
    public final Float getRating() {
        return this.itemDataModel.getRating();
    }

    @Override
    public final boolean isLive() {
        return this.itemDataModel.isLive();
    }

    @Override
    public final boolean isPremium() {
        return this.itemDataModel.isPremium();
    }

    @Override
    public final String getBadgeText() {
        return this.itemDataModel.getBadgeText();
    }

    @Override
    public final String getSubtitle() {
        return this.itemDataModel.getSubtitle();
    }

    @Override
    public String uniqueId() {
        return this.uniqueId;
    }

    public final String getFormattedImageUrl() {
        return this.formattedImageUrl;
    }

    @Override
    public final String getAuthorName() {
        return this.itemDataModel.getAuthorName();
    }

    @Override
    public final Integer getVideoDuration() {
        return this.itemDataModel.getVideoDuration();
    }

    @Override
    public final String getVideoThumbnailUrl() {
        return this.itemDataModel.getVideoThumbnailUrl();
    }

    @Override
    public final String getVideoTitle() {
        return this.itemDataModel.getVideoTitle();
    }

    public final RtResourceResult getResource() {
        return this.resource;
    }

    @Override
    public boolean isOfficial() {
        return this.itemDataModel.isOfficial();
    }

    @Override
    public final boolean isPaidContent() {
        return this.itemDataModel.isPaidContent();
    }

    @Override
    public final String getDescription() {
        return this.itemDataModel.getDescription();
    }

    @Override
    public final String getCategory() {
        return this.itemDataModel.getCategory();
    }

    @Override
    public final String getTag() {
        return this.itemDataModel.getTag();
    }

    @Override
    public final boolean isAvailable() {
        return this.itemDataModel.isAvailable();
    }
}
