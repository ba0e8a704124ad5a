/*
 * Adapts a feed list to a RecyclerView and uses each item's CellStyleImpl id as its view type,
 * which picks the layout, sizing and holder factory when holders are created. Binding takes the
 * item from the recycler view's own list, reuses or creates its presenter through a cache keyed by
 * unique id, and sends clicks to the feedSources callback. Inline feed cells keep their focus
 * across recycling: detach stores the last focus index per item id in focusIndexes, bind scrolls
 * back to it, and attach restores focus from the parent grid and connects load-more to the
 * repository callback. The analytics queries look items up by position. They answer null for a
 * missing position or a non-resource item, except isResource, which answers false, and
 * getPositionNumber, which reads headerPositions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import cellstyles.CellStylesKt;
import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.network.style.CellStyleImpl;
import presenterfactory.ResourcePresenterFactory;
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter;
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView;
import ru.renritec.common.showcase.ui.common.style.CellStyle;
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider;
import ru.renritec.app.model.feeditems.InlineFeedItem;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.showcase.data.model.resource.RtResourceResult;

public final class FeedAdapter extends RecyclerView.Adapter<ItemHolder> implements FeedItemAnalytics {

    @Override
    public final boolean isResource(int position) {
        // An out-of-range position gives false rather than throwing, because getOrNull returns
        // null and null is never an instance.
        return CollectionsKt.getOrNull(this.items, position) instanceof ResourceFeedItem;
    }

    @Override
    public final String getStreamType(int position) {
        ResourceFeedItem item;
        RtResourceResult resource;
        // getItemAt gives null both for a missing position and for an item that is not a
        // ResourceFeedItem, so either case ends in null, as does a resource-less item.
        item = getItemAt(position);
        if (item != null) {
            resource = item.getResource();
            if (resource != null)
                return resource.getSuitableStreamType();
        }
        return null;
    }

    @Override
    public final String getSourceId(int position) {
        FeedItem item;
        RtFeedSource source;
        Integer num;
        // Only resource items at a valid position can report a source; a null source or id gives
        // null, and an id of 42 is returned as "42".
        item = getItemAt(position);
        if (item != null) {
            source = item.getFeedSource();
            if (source != null) {
                num = source.getId();
                if (num != null)
                    return String.valueOf(num.intValue());
            }
        }
        return null;
    }

    @Override
    public final String getVideoId(int position, boolean flag) {
        ResourceFeedItem item;
        RtResourceResult resource = null;
        item = getItemAt(position);
        // With flag false and a TvBannersContainer cell style, the id is the resource's TV banner
        // video id, or null without a resource. Every other case falls through to the item's
        // uniqueId.
        if (!flag) {
            CellStyle resourceItem;
            if (item != null) {
                resourceItem = item.getCellStyle();
            } else {
                resourceItem = null;
            }
            ((CellStylesProvider) this.lazyConfig.getValue()).getClass();
            // The styles are compared by reference with the TvBannersContainer constant.
            if (resourceItem == CellStyleImpl.TvBannersContainer) {
                if (item != null) {
                    resource = item.getResource();
                }
                if (resource != null) {
                    return resource.getTvBannerVideoId();
                }
                return null;
            }
        }
        if (item != null)
            return item.uniqueId();
        return null;
    }

    @Override
    public final Boolean isLivestream(int position) {
        ResourceFeedItem item;
        RtResourceResult resource;
        item = getItemAt(position);
        if (item != null) {
            resource = item.getResource();
            if (resource != null)
                return resource.isLivestreamNotNull();
        }
        return null;
    }

    @Override
    public final Integer getPositionNumber(int position) {
        // The lookup adds one to the prefix count, so with counts [0, 1, 1, 2] position 2 gives 2.
        // A position outside 0..items.size() gives null, and until updateCumulativeCounts runs the
        // array is empty, so every position gives null.
        Integer num = ArraysKt.getOrNull(this.headerPositions, position);
        if (num != null)
            return num.intValue() + 1;
        else
            return null;
    }

    @Override
    public final Boolean isAudio(int position) {
        ResourceFeedItem item;
        RtResourceResult resource;
        item = getItemAt(position);
        if (item != null) {
            resource = item.getResource();
            if (resource != null)
                return resource.isAudioNotNull();
        }
        return null;
    }

    @Override
    public final String getSourceUrl(int position) {
        FeedItem item;
        RtFeedSource source;
        // Like getSourceId, this returns a source only for a resource item; otherwise it returns
        // null.
        item = getItemAt(position);
        if (item != null) {
            source = item.getFeedSource();
            if (source != null)
                return source.getUrl();
        }
        return null;
    }

    @Override
    public final String getOriginType(int position) {
        ResourceFeedItem item;
        RtResourceResult resource;
        // This uses the same null chain as getStreamType and isAudio: a missing item or resource
        // gives null instead of a default origin type.
        item = getItemAt(position);
        if (item != null) {
            resource = item.getResource();
            if (resource != null)
                return resource.getSuitableOriginType();
        }
        return null;
    }

    /**
     * getItemCount, getItemViewType and the load-more callback read this list, but
     * onBindViewHolder reads the recycler view's own list instead, so the two must stay in step.
     */
    public final ArrayList items;
    /**
     * Every bound cell's click listener invokes this with the position captured at bind time.
     */
    public final Function1 feedSources;
    /**
     * Invoked with a nested holder's current adapter position and the item there when its inline
     * feed asks for more.
     */
    public final Function2 repository;
    /**
     * Its view field is cast to BaseFeedRecyclerView on every bind; that view supplies the item
     * list and the presenter cache.
     */
    public final FeedViewRef viewModel;
    public final Lazy lazyConfig;
    /**
     * Maps an item id to the last focus index of its inline feed view. Detach writes it and bind
     * reads it, with 0 for an id that has no entry.
     */
    public final FocusIndexStore focusIndexes;
    /**
     * Holds items.size() + 1 prefix counts after each updateCumulativeCounts call and is empty
     * before the first one.
     */
    public int[] headerPositions;

    public FeedAdapter(ArrayList items,
                       Function1 feedSources,
                       Function2 repository,
                       FeedViewRef viewModel,
                       Lazy lazyConfig,
                       FocusIndexStore focusIndexes) {
        new ArrayList();
        this.items = items;
        this.feedSources = feedSources;
        this.repository = repository;
        this.viewModel = viewModel;
        this.lazyConfig = lazyConfig;
        this.focusIndexes = focusIndexes;
        this.headerPositions = new int[0];
    }

    /**
     * Returns null for an out-of-range position and for an item that is not a ResourceFeedItem;
     * the analytics methods rely on both.
     */
    public final ResourceFeedItem getItemAt(int position) {
        Object obj = CollectionsKt.getOrNull(this.items, position);
        if (obj instanceof ResourceFeedItem)
            return (ResourceFeedItem) obj;
        else
            return null;
    }

    /**
     * Builds prefix counts of nested items: headerPositions[i] is how many of the first i items
     * are InlineFeedItem, so entry 0 is always 0. For example, items [Nested, Resource, Nested]
     * give [0, 1, 1, 2]. Must be rerun whenever items change, or the counts go stale.
     */
    public final void updateCumulativeCounts() {
        this.headerPositions = new int[this.items.size() + 1];
        int count = 0;
        int i = 0;
        // i is incremented before the store, so slot i + 1 holds the count after item i and slot 0
        // keeps the array's default 0.
        for (int size = this.items.size(); i < size; ) {
            if (this.items.get(i) instanceof InlineFeedItem)
                count++;
            i++;
            this.headerPositions[i] = count;
        }

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Unlike the analytics methods, this does not range-check position. getClass throws when
        // the item has no cell style, and the cast requires a CellStyleImpl. The returned id is
        // what onCreateViewHolder later receives as viewType.
        CellStyle resourceItem = ((FeedItem) this.items.get(position)).getCellStyle();
        resourceItem.getClass();
        return ((CellStyleImpl) resourceItem).getId();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, final int position) {
        // The cast holds for holders built here, since onCreateViewHolder returns only the
        // ViewHolder2 made by bindView.
        ViewHolder2 viewHolder = (ViewHolder2) itemHolder;
        View viewItem = viewHolder.itemView;
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_BIND_VIEW_HOLDER.getSectionName());
        BaseFeedRecyclerView recyclerView = (BaseFeedRecyclerView) viewModel.view;
        // This item comes from the recycler view's list, not from items. It is null when position
        // is out of range there, and then the holder gets no presenter.
        final FeedItem item = (FeedItem) CollectionsKt.getOrNull(recyclerView.getItems(), position);
        BaseResourcePresenter fragment = null;
        HashMap cache;
        if (item != null) {
            String itemId = item.uniqueId();
            // Presenters are cached by unique id in the recycler view, so rebinding the same item
            // reuses its presenter. Ids that StringsKt.isBlank rejects are not cached and get a new presenter
            // on every bind.
            cache = recyclerView.itemIndexMap;
            fragment = (BaseResourcePresenter) cache.get(itemId);
            if (fragment == null) {
                // When the factory returns null, nothing is cached and the holder ends up with no
                // presenter.
                fragment = ResourcePresenterFactory.INSTANCE.create(item);
                if (fragment != null) {
                    if (!StringsKt.isBlank(itemId)) {
                        cache.put(itemId, fragment);
                    }
                } else {
                    fragment = null;
                }
            }
        }

        // This is assigned even when null, so a reused holder drops the presenter of its previous
        // item.
        viewHolder.fragment = fragment;
        if (fragment != null) {
            try {
                fragment.bindView((BaseResourceView) viewHolder);
            } catch (Throwable th) {
                // binding failures are ignored
            }
        }

        // A new listener replaces the previous one and captures the position as of this bind; a
        // click goes to the item click callback the recycler view passed in.
        viewItem.setOnClickListener(v -> this.feedSources.invoke(position));
        // Only inline feed cells that have a presenter restore their focus. The index saved for
        // the presenter's item id on detach, or 0, becomes both the remembered focus index and the
        // scroll position.
        FeedInlineView view = viewItem instanceof FeedInlineView ? (FeedInlineView) viewItem : null;
        if (view != null && viewHolder.fragment != null) {
            BaseResourcePresenter fragment2 = viewHolder.fragment;
            final ru.renritec.rutubecore.model.feeditems.FeedItem item2 = fragment2 != null ? fragment2.getFeedItem() : null;
            if (item2 != null) {
                String itemId = item2.uniqueId();
                if (itemId != null) {
                    FocusIndexStore focusIndexes = this.focusIndexes;
                    int desiredIndex = ((Number) focusIndexes.indexes.getOrDefault(itemId, 0)).intValue();
                    view.setLastFocusIndex(desiredIndex);
                    view.scrollToPosition(desiredIndex);
                }
            }
        }
        Trace.endSection();
    }

    /**
     * viewType is a CellStyleImpl id (its ordinal + 1), so it must name one of its entries. Inflation uses the
     * held activity context when present, otherwise a context built from the application context.
     */
    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_CREATE_VIEW_HOLDER.getSectionName());
        ((CellStylesProvider) this.lazyConfig.getValue()).getClass();
        // viewType 1 maps to the first entry, so a viewType of 0, or one above the entry count,
        // throws IndexOutOfBoundsException.
        CellStyleImpl config = CollectionsKt.toList(CellStyleImpl.getEntries()).get(viewType - 1);
        // This shared static is read on every holder creation, so the themed context it holds at
        // that moment decides which inflater is used.
        ContextThemeWrapper activity = ThemedContextHolder.context;
        LayoutInflater inflater;
        if (activity != null) {
            inflater = LayoutInflater.from(activity);
            inflater.getClass();
        } else {
            Context context = viewGroup.getContext().getApplicationContext();
            context.getClass();
            // The same density-adjusted base as the view holder pool's prefetch context.
            Context baseContext = applyDisplayDensity(context);
            // Wrapping the density-adjusted context in a fixed theme resource lets the inflated
            // views resolve themed attributes without an activity.
            ContextThemeWrapper themedContext = new ContextThemeWrapper(baseContext, 2132018498);
            inflater = LayoutInflater.from(themedContext);
            inflater.getClass();
        }

        // The nested section is named after the style: a style named X gives "X_" followed by the
        // inflate section name, so inflation time can be told apart per style.
        Trace.beginSection(
                (config.getName() + "_")
                + TraceSection.MAIN_SHOWCASE_ON_INFLATE_VIEW_HOLDER.getSectionName()
        );
        View inflated;
        try {
            // The style's cell layout is inflated, and attachToRoot is false because the recycler
            // attaches the view itself.
            inflated = inflater.inflate(CellStylesKt.getLayoutRes(config), viewGroup, false);
            inflated.getClass();
        } finally {
            // Because this runs in finally, the per-style section closes even when inflation
            // throws.
            Trace.endSection();
        }

        // bindView sizes the inflated view by the style's layout rule and builds the holder for
        // it.
        ViewHolder2 holder = bindView(config, inflated);
        Trace.endSection();
        return holder;
    }

    // moved from unnamed/ContextFactory.java (left out)
    // Picks a density bucket from the screen height and returns a context that uses it.
    private static Context applyDisplayDensity(Context context) {
        context.getClass();
        // The height thresholds are checked from the largest down. A height of 2400 px gives 640,
        // 1200 gives 320 and 800 gives 213, while anything under 700 keeps the device's own
        // densityDpi.
        int i = context.getResources().getDisplayMetrics().densityDpi;
        int i2 = context.getResources().getDisplayMetrics().heightPixels;
        if (i2 >= 2000) {
            i = 640;
        } else if (i2 >= 1000) {
            i = 320;
        } else if (i2 >= 700) {
            i = 213;
        }
        // A new context is built only when the chosen value differs from the current density. A
        // 320 dpi screen 1500 px high therefore gets the same context back.
        if (i != context.getResources().getDisplayMetrics().densityDpi) {
            // Only densityDpi is set on the override configuration passed to
            // createConfigurationContext.
            Configuration configuration = new Configuration();
            configuration.densityDpi = i;
            context = context.createConfigurationContext(configuration);
            context.getClass();
            return context;
        }
        return context;
    }

    @Override
    public final void onViewAttachedToWindow(ItemHolder itemHolder) {
        ViewHolder2 viewHolder = (ViewHolder2) itemHolder;
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_ATTACHED_VIEW_FOR_HOLDER.getSectionName());
        // Only inline feed holders get the load-more hook and the focus restore; every holder then
        // receives onAttached.
        if (viewHolder instanceof InlineFeedViewHolder) {
            InlineFeedViewHolder nestedHolder = (InlineFeedViewHolder) viewHolder;
            // The nested feed asks for more through the adapter's inline load-more callback, with
            // the holder's position and the item there.
            nestedHolder.getFeedView().setLoadMoreListener(() -> {
                // The position is read when the callback fires, not when it is set, so the
                // callback follows the holder if the list shifts.
                int position = nestedHolder.getAbsoluteAdapterPosition();
                this.repository.invoke(position, this.items.get(position));
                return Unit.INSTANCE;
            });

            View viewItem = viewHolder.itemView;
            FeedInlineView view = viewItem instanceof FeedInlineView ? (FeedInlineView) viewItem : null;
            ViewParent viewParent = viewItem.getParent();
            FeedGridView gridView = viewParent instanceof FeedGridView ? (FeedGridView) viewParent : null;
            // Focus is restored only when the cell sits directly in a FeedGridView whose
            // remembered parent position is not -1 and equals this holder's position. The grid's
            // last position becomes the focus index now and is also handed to a
            // FocusRestoreListener added as a pre-draw listener.
            if (view != null && gridView != null) {
                int currentPosition = nestedHolder.getAbsoluteAdapterPosition();
                int lastPos = gridView.getLastParentPosition();
                if (lastPos != -1 && currentPosition == lastPos) {
                    int desiredIndex = gridView.getLastPosition();
                    view.setLastFocusIndex(desiredIndex);
                    int finalIndex = gridView.getLastPosition();
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    FocusRestoreListener listener = new FocusRestoreListener(view, finalIndex);
                    observer.addOnPreDrawListener(listener);
                }
            }
        }

        viewHolder.onAttached();
        Trace.endSection();
    }

    @Override
    public final void onViewDetachedFromWindow(ItemHolder itemHolder) {
        ViewHolder2 viewHolder = (ViewHolder2) itemHolder;
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_DETACHED_VIEW_FOR_HOLDER.getSectionName());
        // onDetached runs before the focus index is saved.
        viewHolder.onDetached();
        View viewItem = viewHolder.itemView;
        FeedInlineView view = viewItem instanceof FeedInlineView ? (FeedInlineView) viewItem : null;
        // The inline view's last focus index is stored under its presenter's item id and
        // overwrites any earlier value, so the next bind of that id scrolls back to it.
        if (view != null && viewHolder.fragment != null) {
            BaseResourcePresenter fragment = viewHolder.fragment;
            final ru.renritec.rutubecore.model.feeditems.FeedItem item = fragment != null ? fragment.getFeedItem() : null;
            if (item != null) {
                String itemId = item.uniqueId();
                if (itemId != null) {
                    int lastFocusedIndex = view.getLastFocusIndex();
                    FocusIndexStore focusIndexes = this.focusIndexes;
                    focusIndexes.indexes.put(itemId, Integer.valueOf(lastFocusedIndex));
                }
            }
        }
        Trace.endSection();
    }

    @Override
    public final void onViewRecycled(ItemHolder holder) {
        ViewHolder2 viewHolder = (ViewHolder2) holder;
        // getClass throws on a null holder before onRecycled is reached.
        viewHolder.getClass();
        viewHolder.onRecycled();
    }

    // moved from unnamed/AndroidHelper.java (left out): its kind-15 bindView, which sized the
    // inflated cell and built its holder
    private static ViewHolder2 bindView(CellStyleImpl item, View view) {
        int id = item.getId();
        Context context = view.getContext();
        context.getClass();
        // The ordinal of the layout rule's type picks the size. Ordinals 0 and 5 span the parent's
        // width (-1), 1 takes the rule's width in dp, and any other ordinal wraps both ways.
        // Height always wraps (-2).
        int ordinal = item.getLayoutRule().getType().ordinal();
        int height = -2;
        RecyclerView.LayoutParams params;
        // Each case breaks out of the labeled block once params is set; ordinals 0 and 5 fall
        // through to the full-width case.
        resolve: {
            if (ordinal != 0) {
                if (ordinal == 1) {
                    ru.renritec.app.network.style.LayoutRule rule = item.getLayoutRule();
                    android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    int widthDp = rule.getWidthDp();
                    displayMetrics.getClass();
                    // dp is converted by screen density, so 120 dp at density 2.0 gives 240 px. The
                    // style's layout rule has no height, so the cell wraps.
                    int width = (int) (widthDp * displayMetrics.density);
                    params = new RecyclerView.LayoutParams(width, height);
                    break resolve;
                }
                if (ordinal == 2) {
                    params = new RecyclerView.LayoutParams(-2, -2);
                    break resolve;
                }
                if (ordinal != 5) {
                    params = new RecyclerView.LayoutParams(-2, -2);
                    break resolve;
                }
            }
            params = new RecyclerView.LayoutParams(-1, -2);
        }
        view.setLayoutParams(params);
        // The style's holder factory builds the holder from the already sized view; the cast
        // requires the result to be a ViewHolder2.
        ViewHolder2 holder = (ViewHolder2) CellStylesKt.getHolderFactory(item).invoke(view);
        holder.getClass();
        // itemId records the style id, which is the same value used as the view type.
        holder.itemId = id;
        return holder;
    }
}
