/*
 * Answers a request path with the header-only section for the library area it names. Each call
 * builds five one-entry sections, each titled with a localized string and styled as a header, and
 * keys them by LibrarySection. It then picks one key by substring matching on the path and returns
 * that section, or an empty list.
 */
package unnamed;

import java.util.List;

import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.common.showcase.ui.common.style.CellStyle;

public final class FeedSectionProvider implements CacheSource {
    public final ru.renritec.core.ResourcesProvider resources;

    public FeedSectionProvider(ru.renritec.core.ResourcesProvider resources, FeedConfig sectionProvider) {
        super();
    	this.resources = resources;
    }

    public final List getSections(String path) {
        // Each slot pairs a LibrarySection key with its section list, and all five are built on
        // every call even though at most one is returned.
        EventParam[] sections = new EventParam[5];
        // History uses CellStyle.HistoryHeader; the other four sections share this style.
        CellStyle headerStyle = CellStyle.HeaderSubscriptions;
        List subscriptions = CollectionUtils.listOf(new SectionWrapper(CollectionUtils.listOf(new FeedEntry(new RtFeedSource(null, null, null, null, null, null, null, null, resources.getString(2131953433), null, null, false, null, null, false), headerStyle, null))));
        sections[0] = new EventParam(LibrarySection.SUBSCRIPTIONS, subscriptions);
        List history = CollectionUtils.listOf(new SectionWrapper(CollectionUtils.listOf(new FeedEntry(new RtFeedSource(null, null, null, null, null, null, null, null, resources.getString(2131952839), null, null, false, null, null, false), CellStyle.HistoryHeader, null))));
        sections[1] = new EventParam(LibrarySection.HISTORY, history);
        List watchLater = CollectionUtils.listOf(new SectionWrapper(CollectionUtils.listOf(new FeedEntry(new RtFeedSource(null, null, null, null, null, null, null, null, resources.getString(2131952841), null, null, false, null, null, false), headerStyle, null))));
        sections[2] = new EventParam(LibrarySection.WATCH_LATER, watchLater);
        List likedVideos = CollectionUtils.listOf(new SectionWrapper(CollectionUtils.listOf(new FeedEntry(new RtFeedSource(null, null, null, null, null, null, null, null, resources.getString(2131952649), null, null, false, null, null, false), headerStyle, null))));
        sections[3] = new EventParam(LibrarySection.LIKED_VIDEOS, likedVideos);
        List playlists = CollectionUtils.listOf(new SectionWrapper(CollectionUtils.listOf(new FeedEntry(new RtFeedSource(null, null, null, null, null, null, null, null, resources.getString(2131952840), null, null, false, null, null, false), headerStyle, null))));
        sections[4] = new EventParam(LibrarySection.PLAYLISTS, playlists);
        // The checks run in this order and are case-sensitive, so the first match wins. A path
        // containing both "subscription/cards" and "video/history" gives SUBSCRIPTIONS,
        // "/api/video/history?page=2" gives HISTORY, and a path matching none of them gives
        // UNKNOWN.
        LibrarySection librarySection = !kotlin.text.StringsKt.contains(path, "subscription/cards", false) ? (kotlin.text.StringsKt.contains(path, "video/history", false) ? LibrarySection.HISTORY : (kotlin.text.StringsKt.contains(path, "playlist/future", false) ? LibrarySection.WATCH_LATER : (kotlin.text.StringsKt.contains(path, "v2/reactions/videos/liked", false) ? LibrarySection.LIKED_VIDEOS : (kotlin.text.StringsKt.contains(path, "metainfo/playlist/favorite", false) ? LibrarySection.PLAYLISTS : LibrarySection.UNKNOWN)))) : LibrarySection.SUBSCRIPTIONS;
        // UNKNOWN is never used as a key, so an unmatched path finds no list here.
        List list = (List) MapUtils2.mapOf(sections).get(librarySection);

        // A missing section becomes an empty list, so callers never receive null.
        return list != null ? list : kotlin.collections.CollectionsKt.emptyList();
    }

}
