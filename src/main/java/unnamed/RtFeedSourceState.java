/*
 * Feed page loader for an RtFeedSource. It reports more pages only when no error is stored and the
 * paging state equals CAN_LOAD_MORE.
 */
package unnamed;

import ru.renritec.showcase.data.model.feed.RtFeedSource;

public final class RtFeedSourceState extends FeedPageLoader {
    @Override
    public final boolean getHasMore() {
        return error == null && Objects2.areEqual(state, FeedPagingState.CAN_LOAD_MORE);
    }

    public RtFeedSourceState(RtFeedSource source, RemoteSourceLoader repository, FeedCache cache, FeedSettings settings, FeedConfig config) {
        // Each getClass call throws NullPointerException on a null argument, before the superclass
        // constructor runs.
        source.getClass();
        repository.getClass();
        cache.getClass();
        settings.getClass();
        config.getClass();
        super(source, cache, settings, repository, null, null, false, config, 192);
    }
}
