/*
 * Shows a feed of FeedItem through a FeedAdapter built on this view's own item list, wrapped in a
 * LoaderAdapter that is the adapter actually installed on the RecyclerView. Adapter callbacks for
 * clicks, inline load-more, load-more and scroll-up come back to overridable methods here. Focus
 * is kept in three indices: a global focus listener records the position of each newly focused
 * holder, focusSearch rate-limits moves, and saved state carries the indices so focus can be put
 * back after restore. trackItemClick sorts a clicked item by cell style and type and sends at most
 * one analytics event through a tracker fetched lazily from Koin's root scope.
 */
package unnamed;

import ru.renritec.common.showcase.ui.common.style.CellStyle;
import ru.renritec.app.network.style.CellStyleImpl;
import ru.renritec.app.network.style.CellStyleProviderImpl;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;
import kotlin.jvm.internal.Reflection;
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.model.feeditems.InlineFeedItem;
import ru.renritec.rutubecore.model.feeditems.CategoryFeedItem;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import kotlin.collections.CollectionsKt;

public abstract class BaseFeedRecyclerView extends RecyclerView implements KoinComponent {
    public static final int DEFAULT_SPAN_COUNT = 0;
    /**
     * Handed to FeedAdapter at construction; setData and appendItems change it in place, then
     * refresh the adapter's cumulative counts and notify it, and that order must be kept.
     */
    public final ArrayList<FeedItem> items;
    public final Lazy cellStylesProvider;
    public final HashMap itemIndexMap;
    public final FeedAdapter adapter;
    public final LoaderAdapter footerAdapter;
    /**
     * Adapter position of the last focused holder, starting at 0; requestFocus and
     * getLastSelectedView read it.
     */
    public int lastFocusIndex;
    /**
     * Only stored, read through its accessors and carried through saved state here.
     */
    public int lastPosition;
    /**
     * The value -1 means unset, and getLastSelectedView then falls back to lastFocusIndex.
     */
    public int lastParentPosition;
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;
    public final Lazy feedClickEventTracker;
    /**
     * Seeded at construction, so a focus move within the debounce interval of creating the view is
     * swallowed too.
     */
    public long lastFocusTimeMillis;
    public final short focusDebounceMillis;
    /**
     * Called after each accepted focusSearch; it stays null until setFocusSearchListener is
     * called.
     */
    public Function2<? super View, ? super Integer, Unit> focusSearchListener;

    public BaseFeedRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.items = new ArrayList();
        // First access yields the CellStyleProviderImpl singleton.
        this.cellStylesProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> CellStyleProviderImpl.INSTANCE);
        this.itemIndexMap = new HashMap();
        // Each lambda returns Unit only to fit the Kotlin function types; the work is done by
        // onItemClicked and onLoadMoreInline. The adapter reads cell styles through a second,
        // unsynchronized lazy that calls getCellStylesProvider, so the provider is resolved only
        // on first use.
        FeedAdapter feedAdapter = new FeedAdapter(this.items, (Function1<Integer, Unit>) index -> { onItemClicked(index); return Unit.INSTANCE; }, (Function2<Integer, InlineFeedItem, Unit>) (index, inlineItem) -> { onLoadMoreInline(index, inlineItem); return Unit.INSTANCE; }, new FeedViewRef(this), LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> getCellStylesProvider()), new FocusIndexStore());
        this.adapter = feedAdapter;
        // The footer adapter wraps feedAdapter and sends its load-more and scroll-up signals to
        // onLoadMore and onScrollUp, which do nothing unless a subclass overrides them.
        this.footerAdapter = new LoaderAdapter(feedAdapter, (Function0<Unit>) () -> { onLoadMore(); return Unit.INSTANCE; }, (Function0<Unit>) () -> { onScrollUp(); return Unit.INSTANCE; });
        // Focus that leaves the feed or lands outside any holder keeps the last index; the callback still gets null.
        this.focusChangeListener = (oldFocus, newFocus) -> {
            // findContainingViewHolder is only asked for a non-null view; a view outside any
            // holder of this list also gives a null index.
            RecyclerView.ViewHolder holder = newFocus != null ? findContainingViewHolder(newFocus) : null;
            Integer newFocusIndex = holder != null ? Integer.valueOf(holder.getAbsoluteAdapterPosition()) : null;
            if (newFocusIndex != null) {
                this.lastFocusIndex = newFocusIndex.intValue();
            }
            onItemFocusChanged(oldFocus, newFocus, newFocusIndex, true);
        };
        // Looked up by class in the root scope on the first trackItemClick, not at construction,
        // so Koin only has to be started by then.
        this.feedClickEventTracker = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FeedClickTracker.class), null, null));
        // Every instance uses the same view pool, so holders can move between feeds of this type.
        this.setRecycledViewPool(RecyclerPools.sharedPool);
        // The footer adapter is what gets laid out, while getAdapter is overridden to return the
        // inner FeedAdapter.
        super.setAdapter(this.footerAdapter);
        this.lastParentPosition = -1;
        this.lastFocusTimeMillis = System.currentTimeMillis();
        this.focusDebounceMillis = (short) 150;
    }

    public abstract void onViewFocused(View view);

    @Override
    public FeedAdapter getAdapter() {
        return this.adapter;
    }

    public final LoaderAdapter getFooterAdapter() {
        return this.footerAdapter;
    }

    public final AnalyticsListItemInfoProvider getAnalyticsListItemInfoProvider() {
        // The feed adapter also serves as the analytics item info provider.
        return this.adapter;
    }

    public final CellStylesProvider getCellStylesProvider() {
        return (CellStylesProvider) this.cellStylesProvider.getValue();
    }

    public final int getLastPosition() {
        return this.lastPosition;
    }

    public final void setLastPosition(int i) {
        this.lastPosition = i;
    }

    public final int getLastFocusIndex() {
        return this.lastFocusIndex;
    }

    public final void setLastFocusIndex(int i) {
        this.lastFocusIndex = i;
    }

    public final int getLastParentPosition() {
        return this.lastParentPosition;
    }

    public final void setLastParentPosition(int i) {
        this.lastParentPosition = i;
    }

    private final FeedClickTracker getFeedClickEventTracker() {
        return (FeedClickTracker) this.feedClickEventTracker.getValue();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public abstract void onItemClicked(int index);

    public final ArrayList<FeedItem> getItems() {
        return this.items;
    }

    public final List<FeedItem> getCurrentItems() {
        // The same list as getItems, offered under the List type.
        return this.items;
    }

    public void onLoadMore() {
    }

    public void onScrollUp() {
    }

    public final int indexOfItem(FeedItem item) {
        // Counts only items that are instances of the item's runtime class, subclasses included.
        // For items [videoA, channel, videoB], videoB gives 1, and callers report 2 after adding
        // 1. An item that is absent gives -1, reported as 0.
        return CollectionsKt.filterIsInstance(this.items, item.getClass()).indexOf(item);
    }

    public final void trackItemClick(FeedItem item, TvTab tab) {
        // Scratch slot for an optional id; each branch sends it as null if it finds no id.
        String str = null;
        FeedClickTrackerImpl feedClickTracker = (FeedClickTrackerImpl) getFeedClickEventTracker();
        // Rules are tried in this order: Promo style is a catalog category; a CategoryFeedItem
        // with a subcategory id is a catalog subcategory; the channel styles are a channel;
        // Playlist style is a playlist; the video styles are a video; a CategoryFeedItem with no
        // subcategory id is a main category. For anything else the target is null and nothing is
        // sent.
        ClickTarget clickTarget = item.getCellStyle() == CellStyleImpl.Promo ? ClickTarget.CATALOG_CATEGORY : (!(item instanceof CategoryFeedItem) || ((CategoryFeedItem) item).getSubcategoryId() == null) ? CollectionUtils.contains(DelayHelper2.asList(new CellStyle[]{CellStyleImpl.Channel, CellStyleImpl.ChannelTv, CellStyleImpl.ChannelRounded, CellStyleImpl.SubscriptionRoundedTvCell, CellStyleImpl.SubscriptionRoundedTvCellInline}), item.getCellStyle()) ? ClickTarget.CHANNEL : item.getCellStyle() == CellStyleImpl.Playlist ? ClickTarget.PLAYLIST : CollectionUtils.contains(DelayHelper2.asList(new CellStyle[]{CellStyleImpl.PlaylistVideo, CellStyleImpl.VideoFeed, CellStyleImpl.VideoFeedMini, CellStyleImpl.VideoFeedInline, CellStyleImpl.VideoFeedAlter}), item.getCellStyle()) ? ClickTarget.VIDEO : (!(item instanceof CategoryFeedItem) || ((CategoryFeedItem) item).getSubcategoryId() != null) ? null : ClickTarget.MAIN_CATEGORY : ClickTarget.CATALOG_SUBCATEGORY;
        if (clickTarget != null) {
            switch (clickTarget) {
                case CATALOG_CATEGORY: {
                    CatalogClickTracker catalogTracker = (CatalogClickTracker) feedClickTracker.catalogClickTracker;
                    String string = catalogTracker.source.getSourceText();
                    // The resource id is sent only for ResourceFeedItem with a resource; otherwise
                    // it stays null.
                    ResourceFeedItem feedItem = item instanceof ResourceFeedItem ? (ResourceFeedItem) item : null;
                    if (feedItem != null) {
                        RtResourceResult resource = feedItem.getResource();
                        if (resource != null) {
                            str = resource.getId();
                        }
                    }
                    catalogTracker.sink.send(new ElementClickEvent(string, str));
                    return;
                }
                case CATALOG_SUBCATEGORY: {
                    FeedEventTracker clickTracker = (FeedEventTracker) feedClickTracker.feedEventTracker;
                    clickTracker.track(item, this);
                    return;
                }
                case CHANNEL: {
                    PlaylistClickTracker playlistTracker = (PlaylistClickTracker) feedClickTracker.playlistClickTracker;
                    SourceHolder4 resultHolder = playlistTracker.source;
                    DocumentRequest sourceProvider = resultHolder.source;
                    FourthTab playlistSource = sourceProvider instanceof FourthTab ? (FourthTab) sourceProvider : null;
                    // For any other source, break leaves the switch and no event is sent.
                    if (playlistSource == null) {
                        break;
                    }
                    ElementClickEvent elementClickEvent;
                    // A missing channelId gives an event that carries the item's 1-based position;
                    // a present one gives an event that carries the channelId instead of the
                    // position.
                    if (playlistSource.channelId == null) {
                        String string2 = resultHolder.getSourceText();
                        String position = String.valueOf(indexOfItem(item) + 1);
                        ResourceFeedItem feedItem = item instanceof ResourceFeedItem ? (ResourceFeedItem) item : null;
                        if (feedItem != null) {
                            RtResourceResult resource = feedItem.getResource();
                            if (resource != null) {
                                str = resource.getId();
                            }
                        }
                        elementClickEvent = new ElementClickEvent(4, "moe", string2, null, position, str);
                    } else {
                        String string2 = resultHolder.getSourceText();
                        String playlistId = playlistSource.channelId;
                        ResourceFeedItem feedItem = item instanceof ResourceFeedItem ? (ResourceFeedItem) item : null;
                        if (feedItem != null) {
                            RtResourceResult resource = feedItem.getResource();
                            if (resource != null) {
                                str = resource.getId();
                            }
                        }
                        elementClickEvent = new ElementClickEvent(8, "kanal_playlist", string2, playlistId, null, str);
                    }
                    playlistTracker.sink.send(elementClickEvent);
                    return;
                }
                case PLAYLIST: {
                    CategoryClickTracker categoryTracker = (CategoryClickTracker) feedClickTracker.categoryClickTracker;
                    String string = categoryTracker.source.getSourceText();
                    String subcategoryId = item instanceof CategoryFeedItem ? ((CategoryFeedItem) item).getSubcategoryId() : null;
                    // Without a tab, str is still null at this point, so the tab id is null.
                    String tabId = tab != null ? String.valueOf(tab.getUniqueId()) : str;
                    categoryTracker.sink.send(new ElementClickEvent(string, subcategoryId, tabId, (byte) 5));
                    return;
                }
                case VIDEO: {
                    ResourceAnalyticsHelper resourceAnalyticsHelper = (ResourceAnalyticsHelper) feedClickTracker.resourceAnalyticsHelper;
                    SourceHolder4 resultHolder = resourceAnalyticsHelper.source;
                    DocumentRequest sourceProvider = resultHolder.source;
                    ElementClickEvent element;
                    // Source types are tried in turn and the first match wins. Only when none
                    // matches do the view checks run, inline view before grid view; if neither
                    // matches, only a DefaultPathProvider source still sends an event.
                    if (sourceProvider instanceof SearchRequest) {
                        element = new ElementClickEvent("poisk", resultHolder.getSourceText(), null, String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), ((SearchRequest) sourceProvider).getSearchQuery(), 116);
                    } else if (sourceProvider instanceof FirstTab) {
                        element = new ElementClickEvent("kanal_glavnaya", resultHolder.getSourceText(), ResourceAnalyticsHelper.getAuthorId(item), String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 624);
                    } else if (sourceProvider instanceof SecondTab) {
                        element = new ElementClickEvent("kanal_video", resultHolder.getSourceText(), ResourceAnalyticsHelper.getAuthorId(item), null, null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 632);
                    } else if (sourceProvider instanceof Playlist2) {
                        element = new ElementClickEvent("playlist", resultHolder.getSourceText(), ResourceAnalyticsHelper.getAuthorId(item), String.valueOf(indexOfItem(item) + 1), null, null, ((Playlist2) sourceProvider).getPlaylistId(), ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 560);
                    } else if (sourceProvider instanceof WatchHistorySource) {
                        element = new ElementClickEvent("istoriya_prosmotra", resultHolder.getSourceText(), null, String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 628);
                    } else if (sourceProvider instanceof WatchLaterSource) {
                        element = new ElementClickEvent("smotret_pozzhe", resultHolder.getSourceText(), null, String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 628);
                    } else if (sourceProvider instanceof SubscriptionsSource) {
                        element = new ElementClickEvent("podpiski", resultHolder.getSourceText(), null, String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 628);
                    } else if (this instanceof FeedInlineView) {
                        String authorId = ResourceAnalyticsHelper.getAuthorId(item);
                        String sourceText = resultHolder.getSourceText();
                        String position = String.valueOf(indexOfItem(item) + 1);
                        Integer itemIndexInParentRecycler = ((FeedInlineView) this).getItemIndexInParentRecycler();
                        // The inline row's own index in its parent list is reported 1-based, or as
                        // null when unknown.
                        String parentPosition = itemIndexInParentRecycler != null ? String.valueOf(itemIndexInParentRecycler.intValue() + 1) : null;
                        RtFeedSource sourceData = item.getFeedSource();
                        if (sourceData != null) {
                            Integer id = sourceData.getId();
                            if (id != null) {
                                // The feed source id is sent as text when the item has a source
                                // with an id, and stays null otherwise.
                                str = String.valueOf(id.intValue());
                            }
                        }
                        String videoId = ResourceAnalyticsHelper.getVideoId(item);
                        String contentType = ResourceAnalyticsHelper.getContentTypeParam(item);
                        element = new ElementClickEvent("polka", sourceText, authorId, position, parentPosition, str, null, videoId, contentType, null, 576);
                    } else if (this instanceof FeedGridView) {
                        String sourceText = resultHolder.getSourceText();
                        String authorId2 = ResourceAnalyticsHelper.getAuthorId(item);
                        String position = String.valueOf(indexOfItem(item) + 1);
                        BaseFeedRecyclerView gridView = (FeedGridView) this;
                        int focusIndex = gridView.getLastFocusIndex();
                        Integer itemIndex = gridView.getAdapter().getPositionNumber(focusIndex);
                        // The parent position is the adapter's number for lastFocusIndex, or the
                        // raw index when that is null, and neither value is incremented. For
                        // example, index 3 with no number gives "3".
                        String parentPosition = itemIndex != null ? String.valueOf(itemIndex.intValue()) : String.valueOf(focusIndex);
                        RtFeedSource sourceData2 = item.getFeedSource();
                        if (sourceData2 != null) {
                            Integer id = sourceData2.getId();
                            if (id != null) {
                                str = String.valueOf(id.intValue());
                            }
                        }
                        String videoId = ResourceAnalyticsHelper.getVideoId(item);
                        String contentType = ResourceAnalyticsHelper.getContentTypeParam(item);
                        element = new ElementClickEvent("polka", sourceText, authorId2, position, parentPosition, str, null, videoId, contentType, null, 576);
                    } else {
                        if (!(sourceProvider instanceof DefaultPathProvider)) {
                            break;
                        }
                        element = new ElementClickEvent("ponravilos", resultHolder.getSourceText(), null, String.valueOf(indexOfItem(item) + 1), null, null, null, ResourceAnalyticsHelper.getVideoId(item), ResourceAnalyticsHelper.getContentTypeParam(item), null, 628);
                    }
                    resourceAnalyticsHelper.sink.send(element);
                    return;
                }
                case MAIN_CATEGORY: {
                    TvTabClickTracker mainCategoryTabTracker = (TvTabClickTracker) feedClickTracker.tvTabClickTracker;
                    String string = mainCategoryTabTracker.source.getSourceText();
                    // String.valueOf with a null Long gives the text "null", so a missing tab is
                    // sent that way, not as null.
                    String tabId = String.valueOf(tab != null ? Long.valueOf(tab.getUniqueId()) : null);
                    if (tab != null) {
                        str = tab.getSlug();
                    }
                    // No tab or no slug gives an empty title.
                    String tabTitle = str == null ? "" : str;
                    ElementClickEvent event = new ElementClickEvent(string, tabId, tabTitle, (byte) 2);
                    mainCategoryTabTracker.sink.send(event);
                    return;
                }
            }
        }
    }

    private final View getLastSelectedView() {
        // Uses lastParentPosition unless it is -1, in which case lastFocusIndex is used.
        int i;
        if (this.lastParentPosition == -1) {
            i = lastFocusIndex;
        } else {
            i = this.lastParentPosition;
        }
        RecyclerView.LayoutManager recyclerLayoutManager = getLayoutManager();
        // findViewByPosition looks up by adapter position.
        View findViewForPosition = recyclerLayoutManager != null ? recyclerLayoutManager.findViewByPosition(i) : null;
        if (findViewForPosition != null) {
            return findViewForPosition;
        }
        RecyclerView.LayoutManager recyclerLayoutManager2 = getLayoutManager();
        // If that finds nothing, the same number is retried as an index among currently attached
        // children; with no layout manager the result is null.
        return recyclerLayoutManager2 != null ? recyclerLayoutManager2.getChildAt(i) : null;
    }

    /**
     * Hook with an empty default; the focus listener always passes true as the last argument.
     */
    public void onItemFocusChanged(View view, View view2, Integer num, boolean z) {
    }

    public void onLoadMoreInline(int i, InlineFeedItem inlineFeedItem) {
    }

    @Override
    public View focusSearch(View view, int i) {
        // Swallows focus moves that arrive faster than the debounce interval.
        long currentTimeMillis = System.currentTimeMillis();
        // A refused call does not move the timestamp, so held keys give at most one move per
        // interval. For example, with an accepted move at 1000 ms, a request at 1100 returns the
        // current view and focus stays, while one at 1160 goes through.
        if (currentTimeMillis - this.lastFocusTimeMillis < this.focusDebounceMillis) {
            return view;
        }
        this.lastFocusTimeMillis = currentTimeMillis;
        View next = super.focusSearch(view, i);
        // The listener gets the view found (null when none) and the direction of the move.
        if (this.focusSearchListener != null) {
            this.focusSearchListener.invoke(next, i);
        }
        return next;
    }

    public final void setFocusSearchListener(Function2<? super View, ? super Integer, Unit> listener) {
        this.focusSearchListener = listener;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires a LinearLayoutManager, or a subclass, to be set before attach, or it
        // throws. Recycling children on detach sends their holders back to the shared pool.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            // The listener is added on each attach and removed in onDetachedFromWindow, so attach
            // and detach must come in pairs.
            viewTreeObserver.addOnGlobalFocusChangeListener(this.focusChangeListener);
        }
        int itemCount = this.adapter.items.size();
        // Only holders currently laid out are found; positions without one, or holders that are
        // not ViewHolder2, are skipped.
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
            if (!(viewHolder instanceof ViewHolder2)) {
                viewHolder = null;
            }
            ViewHolder2 viewHolderBase = (ViewHolder2) viewHolder;
            if (viewHolderBase != null) {
                viewHolderBase.onAttached();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener is removed and holders are told of detach before super runs, the reverse of
        // the order used on attach.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalFocusChangeListener(this.focusChangeListener);
        }
        int itemCount = this.adapter.items.size();
        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
            if (!(viewHolder instanceof ViewHolder2)) {
                viewHolder = null;
            }
            ViewHolder2 viewHolderBase = (ViewHolder2) viewHolder;
            if (viewHolderBase != null) {
                viewHolderBase.onDetached();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * The argument only matters when no view is found: true then asks for focus on this view
     * itself.
     */
    public final void focusLastSelectedView(boolean z) {
        View selectedView = getLastSelectedView();
        if (selectedView != null) {
            onViewFocused(selectedView);
        } else if (z) {
            requestFocus();
        }
    }

    @Override
    public boolean requestFocus(int i, Rect rect) {
        // Tries to focus the holder at lastFocusIndex first; if it has no holder or refuses focus,
        // the default RecyclerView search decides.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(this.lastFocusIndex);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            if (view != null && view.requestFocus()) {
                return true;
            }
        }
        if (!super.requestFocus(i, rect)) {
            return false;
        }
        return true;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The RecyclerView's own state is nested under "super-state" so restore can unwrap it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super-state", super.onSaveInstanceState());
        bundle.putInt("focused_index", this.lastFocusIndex);
        bundle.putInt("position_item", this.lastPosition);
        bundle.putInt("parent_position_item", this.lastParentPosition);
        bundle.putBoolean("had_focus", hasFocus());
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // A state that is not a Bundle goes to super unchanged.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            this.lastFocusIndex = bundle.getInt("focused_index");
            this.lastPosition = bundle.getInt("position_item");
            this.lastParentPosition = bundle.getInt("parent_position_item");
            boolean hasFocus = bundle.getBoolean("had_focus");
            // Posted, so the focus is restored after this method returns, on the view's message
            // queue.
            postDelayed(() -> focusLastSelectedView(hasFocus), 0L);
            parcelable = bundle.getParcelable("super-state");
        }
        super.onRestoreInstanceState(parcelable);
    }

    public final void setData(List<? extends FeedItem> list) {
        int i = this.items.size();
        this.items.clear();
        this.items.addAll(list);
        this.adapter.updateCumulativeCounts();
        // Going from empty to full is sent as an insert, for example notifyItemRangeInserted(0,
        // 20) for 20 items; any other replacement triggers a full refresh.
        if (i == 0) {
            this.adapter.notifyItemRangeInserted(0, this.items.size());
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void appendItems(List<? extends FeedItem> list) {
        int size = this.items.size();
        // Duplicates are judged by equals and hashCode against existing items only, so repeats
        // inside the new list stay. For example, with existing [a, b] and new [b, c, c], [c, c] is
        // added and positions 2 to 3 are announced as inserted.
        HashSet existing = CollectionsKt.toHashSet(this.items);
        ArrayList<FeedItem> filtered = new ArrayList<>();
        for (FeedItem item : list) {
            if (!existing.contains(item)) {
                filtered.add(item);
            }
        }
        this.items.addAll(filtered);
        this.adapter.updateCumulativeCounts();
        this.adapter.notifyItemRangeInserted(size, filtered.size());
    }
}
