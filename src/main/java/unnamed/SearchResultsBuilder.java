/*
 * Turns one feed response for a query into a map from TV tabs to loaders and reports the outcome
 * through a caller-supplied callback. loadTabs either wraps the response's results or content URL
 * in a single synthetic tab, or filters and converts the response's own tabs. It stores the map in
 * resultsMap, which getTabResult reads. createFeed picks the loader type from the source's object
 * id and the query path. load cancels any coroutine still running in the builder's main-dispatcher
 * scope before it starts a new feed load.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.core.ResourcesProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.renritec.showcase.data.model.RtFeedResponse;
import ru.renritec.showcase.data.model.RtFeedTab;
import ru.renritec.showcase.data.model.RtTabImage;
import ru.renritec.showcase.data.model.RtTabSmartTvLink;
import ru.renritec.showcase.data.model.RtTabStyle;
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;

public final class SearchResultsBuilder {
    /**
     * Passed to the first tab's registrar in setEnabled when real tabs are built; the shorter
     * constructor sets it to false.
     */
    public final boolean cached;
    public final CacheSource cacheSource;
    public final FeedConfig config;
    public final AuthStateProvider cache;
    public final OneArgFunction onResult;
    public final String query;
    public final ResourcesProvider context;
    /**
     * Map from tab to loader built by the last loadTabs call, kept in insertion order; it is null
     * before any call and after a call that produced no tabs.
     */
    public LinkedHashMap resultsMap;
    /**
     * Handle of the coroutine started by the latest load call.
     */
    public ErrorLoggingHandler job;
    public final RemoteSourceLoader repository;
    public final MutableStateFlow tabStates;
    public final RenritecHostProvider settings;
    public Map tabMap;
    /**
     * Runs on the main dispatcher; load cancels its children before each launch.
     */
    public final CoroutineScope scope;

    public SearchResultsBuilder(String query, RemoteSourceLoader remoteSourceLoader, AuthStateProvider feedCache, RenritecHostProvider feedSettings, CacheSource cacheSource, boolean cached, OneArgFunction oneArgFunction, ResourcesProvider resourceProvider, FeedConfig feedConfig) {
        this.query = query;
        this.repository = remoteSourceLoader;
        this.cache = feedCache;
        this.settings = feedSettings;
        this.cacheSource = cacheSource;
        this.cached = cached;
        this.onResult = oneArgFunction;
        this.context = resourceProvider;
        this.config = feedConfig;
        this.tabStates = StateFlowKt.MutableStateFlow(EmptyItems.LIST);
        this.tabMap = ConfigKeys.EMPTY;
        DispatcherOptions defaultOptions = DefaultValues.defaultOptions;
        this.scope = CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.mainDispatcher);
    }

    public SearchResultsBuilder(String query, RemoteSourceLoader remoteSourceLoader, AuthStateProvider feedCache, RenritecHostProvider feedSettings, CacheSource cacheSource, ResourcesProvider resourceProvider, FeedConfig feedConfig) {
        // Sets cached to false and supplies a TypeDispatchFunction as the result callback.
        this(query, remoteSourceLoader, feedCache, feedSettings, cacheSource, false, new TypeDispatchFunction((byte) 3), resourceProvider, feedConfig);
    }

    /**
     * Chooses the loader for one feed source, checking in this order. An object id of
     * "subscription_cards" gives a PaidFeedFilter. A query that contains any of four history,
     * future-playlist, favourite or liked path fragments gives a FeedResourceSection. Anything
     * else gives a FeedPageLoader. The first two receive the query's sections from cacheSource
     * when it is set, and cacheSource must then be a FeedSectionProvider or the cast throws.
     */
    public final SessionListener createFeed(RtFeedSource rtFeedSource, RtFeedResponse rtFeedResponse, ResourceItem resourceItem) {
        if (Checks.areEqual(rtFeedSource.getObjectId(), "subscription_cards")) {
            return new PaidFeedFilter(rtFeedSource, this.repository, rtFeedResponse, resourceItem, this.cacheSource != null ? ((FeedSectionProvider) this.cacheSource).getSections(this.query) : null, this.cache, this.settings);
        }
        if (StringUtils.contains(this.query, "video/history", false) || StringUtils.contains(this.query, "playlist/future", false) || StringUtils.contains(this.query, "metainfo/playlist/favorite", false) || StringUtils.contains(this.query, "v2/reactions/videos/liked", false)) {
            return new FeedResourceSection(this.cache, resourceItem, this.repository, this.settings, this.cacheSource != null ? ((FeedSectionProvider) this.cacheSource).getSections(this.query) : null, rtFeedSource, rtFeedResponse);
        }
        return new FeedPageLoader(rtFeedSource, this.cache, this.settings, this.repository, rtFeedResponse, resourceItem, false, this.config, 192);
    }

    /**
     * Looks up a tab's loader in the last built map; returns null when no map exists or the tab is
     * absent.
     */
    public final Registrar getTabResult(TvTab tvTab) {
        Map map = this.resultsMap;
        if (map != null) {
            return (Registrar) map.get(tvTab);
        }
        return null;
    }

    /**
     * Cancels the scope's running children first, so a previous load's coroutine is cancelled
     * before RtFeedLoadCoroutine starts with the new callback.
     */
    public final void load(OneArgFunction oneArgFunction) {
        CoroutineLauncher.cancelChildren(this.scope.getCoroutineContext());
        this.job = CoroutineLauncher.launch(this.scope, null, null, new RtFeedLoadCoroutine(this, oneArgFunction, null), 3);
    }

    /**
     * Builds resultsMap from one response and reports a TvTabLoaderResponse to the callback,
     * either at once or later through a TabLoadCallback listener. A response without tabs becomes
     * one synthetic tab. With tabs, each valid tab becomes a TvTab keyed to an RtFeedSourceItems
     * loader. When neither path yields a tab, resultsMap is set to null and the callback gets a
     * response with no tab list.
     */
    public final void loadTabs(String sourceUrl, RtFeedResponse rtFeedResponse, OneArgFunction oneArgFunction) {
        List<RtFeedTab> tabs = rtFeedResponse.getTabs();
        FeedConfig feedConfig = this.config;
        // For an untabbed response, results take precedence over a content URL. With neither,
        // control falls through to the tab code below, which sees null tabs and reports no tabs.
        if (tabs == null) {
            FeedTabLoader feedTabLoader;
            if (rtFeedResponse.getResults() != null) {
                // The source carries the request URL, and its cell style comes from the display
                // mode and feed config, falling back to VideoFeedMini when none resolves.
                RtFeedSource source = new RtFeedSource(null, null, null, null, sourceUrl, null, null, null, null, null, null,
                        false, null, null, 16367, null);
                ResourceItem resourceItem = FeedStyleResolver.resolveCellStyle(source, this.settings.displayMode, feedConfig);
                SessionListener feed = createFeed(source, rtFeedResponse, resourceItem == null ? CellStyle.VideoFeedMini : resourceItem);
                feedTabLoader = new FeedTabLoader(feed, this.repository, this.cache, this.settings, this.config, 16);
            } else {
                String content = rtFeedResponse.getContent();
                // In the content-URL case the source points at the content URL with a "feed" extra
                // parameter, and createFeed receives no response and no cell style.
                if (content != null && !StringUtils.isBlank(content)) {
                    SessionListener feed = createFeed(new RtFeedSource(null, null, null, null, rtFeedResponse.getContent(), null,
                            new RtFeedExtraParams(null, "feed", null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            67108861, null), Boolean.FALSE, null, null, null, false, null, null, 16175, null), null,
                            null);
                    feedTabLoader = new FeedTabLoader(feed, this.repository, this.cache, this.settings, this.config, 16);
                } else {
                    feedTabLoader = null;
                }
            }
            if (feedTabLoader != null) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // One synthetic tab with a fixed title and id 0 stands for the whole untabbed
                // feed.
                linkedHashMap.put(new TvTab("\u0412\u0438\u0434\u0435\u043e", 0L, null, 1020), feedTabLoader);
                this.resultsMap = linkedHashMap;
                // Results are already at hand, so the callback fires synchronously with the
                // single-tab list and the method returns.
                if (rtFeedResponse.getResults() != null) {
                    List tabList = CollectionUtils.toList(linkedHashMap.keySet());
                    oneArgFunction.invoke(new TvTabLoaderResponse(tabList, rtFeedResponse, null));
                    return;
                }
                String content = rtFeedResponse.getContent();
                // In the content-URL case the callback is only attached as a listener and runs
                // when the loader invokes it, not now.
                if (content != null && !StringUtils.isBlank(content)) {
                    feedTabLoader.setListener(new TabLoadCallback(oneArgFunction, linkedHashMap, rtFeedResponse, (byte) 0));
                }
                return;
            }
        }
        LinkedHashMap linkedHashMap2;
        // Any exception while converting tabs discards the partial map and leads to the no-tabs
        // response.
        try {
            List<RtFeedTab> tabs2 = rtFeedResponse.getTabs();
            ArrayList<RtFeedTab> list;
            if (tabs2 != null) {
                list = new ArrayList<>();
                for (RtFeedTab rtFeedTab : tabs2) {
                    List<RtFeedSource> resources = rtFeedTab.getResources();
                    if (resources == null || resources.isEmpty()) {
                        // Tabs without resources are kept only when they link to a Smart TV page
                        RtTabSmartTvLink linkSmartTv = rtFeedTab.getLinkSmartTv();
                        String url = linkSmartTv != null ? linkSmartTv.getUrl() : null;
                        if (url == null || StringUtils.isBlank(url)) {
                            continue;
                        }
                    }
                    String name = rtFeedTab.getName();
                    // A tab also needs a non-empty name and a non-null id; e.g. a tab named "" or
                    // without an id is dropped even when it has resources.
                    if (name != null && name.length() != 0 && rtFeedTab.getId() != null) {
                        list.add(rtFeedTab);
                    }
                }
            } else {
                list = null;
            }
            // An empty filtered list is treated like missing tabs, so the map stays null.
            if (list != null && !list.isEmpty()) {
                linkedHashMap2 = new LinkedHashMap();
                for (RtFeedTab rtFeedTab2 : list) {
                    RtTabSmartTvLink linkSmartTv3 = rtFeedTab2.getLinkSmartTv();
                    String url;
                    // A missing or blank TV link URL is stored as null on the TvTab.
                    if (linkSmartTv3 == null || (url = linkSmartTv3.getUrl()) == null || StringUtils.isBlank(url)) {
                        url = null;
                    }
                    String name = rtFeedTab2.getName();
                    if (name == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    Number id = rtFeedTab2.getId();
                    if (id == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    long longValue = id.longValue();
                    String slug = rtFeedTab2.getSlug();
                    String tabUrl = rtFeedTab2.getUrl();
                    RtTabStyle tabStyle = rtFeedTab2.getTabStyle();
                    String textColor = tabStyle != null ? tabStyle.getTextColor() : null;
                    List<RtTabImage> imagesTv = rtFeedTab2.getImagesTv();
                    // The first image flagged as focused logo and the first flagged as logo are
                    // copied as given, even when blank, whereas resolveTabLogo treats blank URLs
                    // as missing.
                    String focusedImage = null;
                    if (imagesTv != null) {
                        for (RtTabImage rtTabImage : imagesTv) {
                            if (rtTabImage.isLogoFocusedImage()) {
                                focusedImage = rtTabImage.getImage();
                                break;
                            }
                        }
                    }
                    List<RtTabImage> imagesTv2 = rtFeedTab2.getImagesTv();
                    String logoImage = null;
                    if (imagesTv2 != null) {
                        for (RtTabImage rtTabImage : imagesTv2) {
                            if (rtTabImage.isLogoImage()) {
                                logoImage = rtTabImage.getImage();
                                break;
                            }
                        }
                    }
                    TabType tabType = resolveTabLogo(rtFeedTab2);
                    RtTabStyle tabStyle2 = rtFeedTab2.getTabStyle();
                    TvTab tvTab = new TvTab(name, longValue, slug, tabUrl, textColor, focusedImage, logoImage, tabType, url, tabStyle2 != null ? tabStyle2.getBackgroundColor() : null);
                    List<RtFeedSource> resources = rtFeedTab2.getResources();
                    // A null resource list throws here, and the catch below then drops every tab
                    // built so far.
                    if (resources == null) {
                        throw new IllegalStateException("resources is null");
                    }
                    RemoteSourceLoader remoteSourceLoader = this.repository;
                    AuthStateProvider feedCache = this.cache;
                    RenritecHostProvider feedSettings = this.settings;
                    String string = this.context.getString(2131952091);
                    Session2 session2 = new Session2(string, feedConfig);
                    String url3 = rtFeedTab2.getUrl();
                    // Each tab's loader gets a fresh Session2 built from a resource string and the
                    // feed config, the tab URL or "" when it has none, and the tab's resource
                    // list.
                    RtFeedSourceItems items = new RtFeedSourceItems(session2, url3 == null ? "" : url3, resources, remoteSourceLoader, feedCache, feedSettings, true, this.config);
                    ValuePair entry = new ValuePair(tvTab, items);
                    // Insertion order follows the response's tab order, so the first map value
                    // belongs to the first valid tab.
                    linkedHashMap2.put(entry.getFirst(), entry.getSecond());
                }
            } else {
                linkedHashMap2 = null;
            }
        } catch (Exception e) {
            linkedHashMap2 = null;
        }
        this.resultsMap = linkedHashMap2;
        if (linkedHashMap2 != null) {
            // Only the first tab's loader is enabled, and its TabLoadCallback receives the
            // callback, the whole map and the response.
            if (!linkedHashMap2.isEmpty()) {
                Registrar registrar = (Registrar) CollectionUtils.first(linkedHashMap2.values());
                registrar.setEnabled(this.cached, new TabLoadCallback(oneArgFunction, linkedHashMap2, rtFeedResponse, (byte) 1));
            }
        } else {
            // With no usable tabs, the callback receives a response with a null tab list right
            // away.
            oneArgFunction.invoke(new TvTabLoaderResponse(null, rtFeedResponse, null));
        }
    }

    /**
     * Picks how a tab is drawn. A logo plus a focused logo gives LogoUrls, a logo alone gives
     * SingleLogo, and otherwise the result is a TextColorTab with the parsed text color, or null
     * when there is none. Blank URLs count as missing, so a tab with only a focused logo, or with
     * a logo URL of "  ", falls back to the text color.
     */
    public static TabType resolveTabLogo(RtFeedTab rtFeedTab) {
        List<RtTabImage> imagesTv = rtFeedTab.getImagesTv();
        // A missing image list is treated as empty, so both loops find nothing.
        Iterable images = (Iterable) (imagesTv == null ? EmptyItems.LIST : imagesTv);
        RtTabImage logo = null;
        for (Object item : images) {
            if (((RtTabImage) item).isLogoImage()) {
                logo = (RtTabImage) item;
                break;
            }
        }
        String logoUrl = logo != null ? logo.getImage() : null;
        if (logoUrl == null || StringUtils.isBlank(logoUrl)) {
            logoUrl = null;
        }
        RtTabImage focusedLogo = null;
        for (Object item : images) {
            if (((RtTabImage) item).isLogoFocusedImage()) {
                focusedLogo = (RtTabImage) item;
                break;
            }
        }
        String focusedLogoUrl = focusedLogo != null ? focusedLogo.getImage() : null;
        if (focusedLogoUrl == null || StringUtils.isBlank(focusedLogoUrl)) {
            focusedLogoUrl = null;
        }
        if (logoUrl != null && focusedLogoUrl != null) {
            return new LogoUrls(logoUrl, focusedLogoUrl);
        }
        if (logoUrl != null) {
            return new SingleLogo(logoUrl);
        }
        Integer color = null;
        RtTabStyle tabStyle = rtFeedTab.getTabStyle();
        if (tabStyle != null) {
            String textColor = tabStyle.getTextColor();
            if (textColor != null) {
                color = ColorParser.parseColor(textColor);
            }
        }
        return new TextColorTab(color);
    }
}
