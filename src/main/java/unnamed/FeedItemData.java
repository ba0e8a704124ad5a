package unnamed;

import java.io.Serializable;
import java.util.Objects;

import ru.renritec.core.ResourcesProvider;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

/**
 * What a feed card's display strings are computed from (written from its one reader,
 * ComputableFeedItemModel): the resource, the feed source it came from, and the resources the
 * texts are formatted with. Equality covers all three, as the model's equality depends on it.
 */
public final class FeedItemData implements Serializable {
    private final RtResourceResult result;
    private final RtFeedSource source;
    public final transient ResourcesProvider resources;

    public FeedItemData(RtResourceResult result, RtFeedSource source, ResourcesProvider resources) {
        this.result = result;
        this.source = source;
        this.resources = resources;
    }

    public final RtResourceResult getResult() {
        return this.result;
    }

    public final RtFeedSource getSource() {
        return this.source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedItemData)) {
            return false;
        }
        FeedItemData that = (FeedItemData) obj;
        return Objects.equals(this.result, that.result) && Objects.equals(this.source, that.source)
                && Objects.equals(this.resources, that.resources);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.result, this.source, this.resources);
    }

    @Override
    public final String toString() {
        return "FeedItemData(result=" + this.result + ", source=" + this.source + ", resources=" + this.resources + ")";
    }
}
