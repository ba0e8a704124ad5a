package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.renritec.showcase.data.model.feed.RtFeedSource;

/**
 * A feed source loader (FeedSourceBase and its loaders): the source it pages through, whether
 * more pages remain, and the items gathered so far.
 */
public interface SessionListener {

    RtFeedSource getSource();

    boolean isFinished();

    void markFinished();

    /** The HTTP status of the last failed load, or null. */
    Integer getStatusCode();

    boolean hasMore();

    /** Loads the next page (or the first one again when refresh is set), then calls back. */
    void loadSource(boolean refresh, Function1<Object, Unit> onSourceUpdated);

    void reset();

    List<?> getItems();

    boolean isInline();
}
