/*
 * Wraps a FeedAdapter and can add one footer row after its items. While state is LOADER the footer
 * is a progress loader or a bottom spacer, while SCROLL_UP it is a scroll-to-top button, and
 * otherwise, when footerItem is set, it is an error message. All other positions and view types
 * are passed to the delegate for type lookup, creation, binding and window attach or detach.
 * setState sends the RecyclerView insert or remove notification before it changes state, so the
 * footer position is computed from the old item count. A DataObserver is registered on the
 * delegate while this adapter is attached, and a LoaderScrollListener added by
 * attachScrollListener is removed on detach.
 */
package unnamed;

import ru.renritec.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicInteger;

import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase;

public final class LoaderAdapter extends RecyclerView.Adapter<ItemHolder> {
    public static final int TYPE_PROGRESS;
    public static final int TYPE_SPACER;
    public static final int TYPE_SCROLL_UP;
    public static final int TYPE_ERROR_MESSAGE;
    /**
     * While loading, true turns the footer of a non-empty list into a spacer instead of the
     * progress loader.
     */
    public boolean hasMoreItems;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public final FeedAdapter delegate;
    public final kotlin.jvm.functions.Function0 onRetryClick;
    public final kotlin.jvm.functions.Function0 onScrollUpClick;
    public final DataObserver dataObserver;
    public FooterModel footerItem;
    public AdditionalInfoShowCase additionalInfo;
    public LoaderScrollListener scrollListener;
    public LoadingMode state;

    static {
        // Each incrementAndGet takes the next value of the shared counter, so the four footer
        // types get consecutive ids that differ from any other value drawn from that counter.
        AtomicInteger ids = ru.renritec.app.utils.ViewTypeIds.INSTANCE.getNextId();
        TYPE_PROGRESS = ids.incrementAndGet();
        TYPE_SPACER = ids.incrementAndGet();
        TYPE_SCROLL_UP = ids.incrementAndGet();
        TYPE_ERROR_MESSAGE = ids.incrementAndGet();
    }

    public LoaderAdapter(FeedAdapter feedAdapter, kotlin.jvm.functions.Function0 onRetryClick, kotlin.jvm.functions.Function0 onScrollUpClick) {
        super();
        this.delegate = feedAdapter;
        this.onRetryClick = onRetryClick;
        this.onScrollUpClick = onScrollUpClick;
        this.state = LoadingMode.NONE;
        this.dataObserver = new DataObserver(this);
    }

    @Override
    public final int getItemCount() {
        FeedAdapter feedAdapter = this.delegate;
        // Every state other than NONE adds exactly one footer row after the delegate's items.
        switch (this.state) {
            case NONE:
                return feedAdapter.items.size();
        }
        return feedAdapter.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        FeedAdapter feedAdapter = this.delegate;
        // Position items.size() is one past the last delegate item, which is the footer slot.
        boolean isFooterPosition = feedAdapter.items.size() == i;
        if (isFooterPosition && this.state == LoadingMode.LOADER) {
            // With 20 items and hasMoreItems true, position 20 is a spacer. An empty list, or
            // hasMoreItems false, shows the progress loader instead.
            return (this.hasMoreItems && feedAdapter.items.size() != 0) ? TYPE_SPACER : TYPE_PROGRESS;
        }
        if (isFooterPosition && this.state == LoadingMode.SCROLL_UP) {
            return TYPE_SCROLL_UP;
        }
        if (isFooterPosition && this.footerItem != null) {
            return TYPE_ERROR_MESSAGE;
        }
        return feedAdapter.getItemViewType(i);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The delegate's change notifications reach dataObserver only while this adapter is
        // attached. onDetachedFromRecyclerView unregisters it.
        this.delegate.registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.delegate.unregisterAdapterDataObserver(this.dataObserver);
        LoaderScrollListener loaderScrollListener = this.scrollListener;
        if (loaderScrollListener != null) {
            recyclerView.removeOnScrollListener(loaderScrollListener);
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_PROGRESS) {
            View progressView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_progress_loader, viewGroup, false);
            progressView.getClass();
            return new ProgressViewHolder(progressView);
        }
        if (i == TYPE_SPACER) {
            View spacerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loader_spacer_bottom, viewGroup, false);
            spacerView.getClass();
            return new SpacerViewHolder(spacerView);
        }
        if (i == TYPE_SCROLL_UP) {
            View scrollUpView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scroll_to_top_loader, viewGroup, false);
            scrollUpView.getClass();
            return new ButtonViewHolder(scrollUpView);
        }
        // Any view type other than the four footer types is created by the delegate.
        if (i != TYPE_ERROR_MESSAGE) {
            return this.delegate.onCreateViewHolder(viewGroup, i);
        }
        View errorView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_error_footer_tv, viewGroup, false);
        errorView.getClass();
        return new ErrorMessageViewHolder(errorView);
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        if (itemHolder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) itemHolder).button.setOnClickListener(new ClickHandler(this, (byte) 0));
            return;
        }
        if ((itemHolder instanceof SpacerViewHolder) || (itemHolder instanceof ProgressViewHolder)) {
            return;
        }
        if (itemHolder instanceof ErrorMessageViewHolder) {
            ErrorMessageViewHolder errorMessageViewHolder = (ErrorMessageViewHolder) itemHolder;
            FooterModel footerModel = this.footerItem;
            // With a null footerItem the title is cleared, and the code and description fall back
            // to empty strings.
            errorMessageViewHolder.title.setText(footerModel != null ? footerModel.getTitle() : null);
            FooterModel footerModel2 = this.footerItem;
            String code = footerModel2 != null ? footerModel2.getDetails().getCode() : null;
            if (code == null) {
                code = "";
            }
            FooterModel footerModel3 = this.footerItem;
            String description = footerModel3 != null ? footerModel3.getDetails().getDescription() : null;
            String str = description != null ? description : "";
            // retry_button_message is formatted with the error code first and the description
            // second.
            errorMessageViewHolder.message.setText(itemHolder.itemView.getContext().getString(R.string.retry_button_message, code, str));
            errorMessageViewHolder.retryButton.setOnClickListener(new ClickHandler(this, (byte) 1));
            return;
        }
        this.delegate.onBindViewHolder(itemHolder, i);
    }

    @Override
    public final void onViewDetachedFromWindow(ItemHolder itemHolder) {
        // Footer holders are never forwarded, so the delegate only sees holders it created.
        if ((itemHolder instanceof ProgressViewHolder) || (itemHolder instanceof SpacerViewHolder) || (itemHolder instanceof ButtonViewHolder) || (itemHolder instanceof ErrorMessageViewHolder)) {
            return;
        }
        this.delegate.onViewDetachedFromWindow(itemHolder);
    }

    @Override
    public final void onViewAttachedToWindow(ItemHolder itemHolder) {
        if (itemHolder instanceof ProgressViewHolder) {
            View itemView = itemHolder.itemView;
            ViewParent parent = itemView.getParent();
            RecyclerView recyclerView = parent instanceof RecyclerView ? (RecyclerView) parent : null;
            if (recyclerView != null) {
                // The loader fills the space left below the last feed item.
                RecyclerView.LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
                View lastItemView;
                int bottom;
                // Position items.size() - 1 is the last feed item. It is -1 for an empty list. If
                // that item is not laid out, bottom is set to the full height and the free space
                // is 0.
                if (recyclerLayoutManager != null && (lastItemView = recyclerLayoutManager.findViewByPosition(this.delegate.items.size() - 1)) != null) {
                    bottom = lastItemView.getBottom();
                } else {
                    bottom = recyclerView.getHeight();
                }
                // With a height of 1000 and a last item bottom of 700, the loader's minimum height
                // is 300. A negative result is clamped to 0.
                int freeSpace = recyclerView.getHeight() - bottom;
                itemView.setMinimumHeight(freeSpace < 0 ? 0 : freeSpace);
                return;
            }
            return;
        }
        if ((itemHolder instanceof SpacerViewHolder) || (itemHolder instanceof ButtonViewHolder) || (itemHolder instanceof ErrorMessageViewHolder)) {
            return;
        }
        this.delegate.onViewAttachedToWindow(itemHolder);
    }

    public final void attachScrollListener(BaseFeedRecyclerView recyclerView) {
        RecyclerView.LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager is supported. With any other layout manager no scroll
        // listener is added.
        LinearLayoutManager linearLayoutManager = recyclerLayoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) recyclerLayoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        LoaderScrollListener loaderScrollListener = new LoaderScrollListener(this, linearLayoutManager);
        this.scrollListener = loaderScrollListener;
        recyclerView.addOnScrollListener(loaderScrollListener);
    }

    public final void setLoading(boolean loading) {
        setState(loading ? LoadingMode.LOADER : LoadingMode.NONE);
    }

    public final void setState(LoadingMode loadingMode) {
        // Setting the same state again does nothing, which avoids duplicate notifications.
        if (loadingMode == this.state) {
            return;
        }
        switch (loadingMode) {
            case NONE:
                // The removal is notified before state changes. getItemCount() still counts the
                // footer here, so getItemCount() - 1 is the footer's index.
                notifyItemRangeRemoved(getItemCount() - 1, 1);
                this.state = loadingMode;
                return;
        }
        // Coming from NONE, getItemCount() equals items.size(), which is the position where the
        // footer appears.
        notifyItemRangeInserted(getItemCount(), 1);
        this.state = loadingMode;
    }
}
