/*
 * Null-checks four of its arguments through getClass and keeps only the feed source, which itself
 * goes unchecked, and the token holder.
 */
package unnamed;

public final class ComponentHolder3 {
    public final FeedSource source;
    public final TokenHolder dispatcher;

    public ComponentHolder3(LabeledKey labeledKey, FeedCache feedCache, FeedConfig feedConfig, FeedSource feedSource, TokenHolder tokenHolder) {
        labeledKey.getClass();
        feedCache.getClass();
        feedConfig.getClass();
        tokenHolder.getClass();
        this.source = feedSource;
        this.dispatcher = tokenHolder;
    }
}
