package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LoaderAdapter's scroll listener, added in attachScrollListener for a LinearLayoutManager only:
 * it records the layout's counts in the adapter and asks for the next page (the adapter's
 * onRetryClick, which BaseFeedRecyclerView points at onLoadMore) when the end comes within
 * VISIBLE_THRESHOLD rows, as RecyclerViewFooterAdapter's listener does. Written from its caller
 * (no file held it).
 */
public final class LoaderScrollListener extends RecyclerView.OnScrollListener {

    public static final int VISIBLE_THRESHOLD = 5;

    public final LoaderAdapter adapter;

    public final LinearLayoutManager layoutManager;

    public LoaderScrollListener(LoaderAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView also reports (0, 0) after layout changes; those calls are ignored.
        if (dx == 0 && dy == 0) {
            return;
        }
        LoaderAdapter loaderAdapter = this.adapter;
        loaderAdapter.totalItemCount = this.layoutManager.getItemCount();
        loaderAdapter.visibleItemCount = this.layoutManager.getChildCount();
        loaderAdapter.firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        boolean isLoading = loaderAdapter.state == LoadingMode.LOADER;
        if (loaderAdapter.hasMoreItems && !isLoading
                && loaderAdapter.totalItemCount - loaderAdapter.visibleItemCount < loaderAdapter.firstVisibleItem + VISIBLE_THRESHOLD) {
            // Posted so the request runs on a later looper pass, not inside the scroll callback.
            recyclerView.post(() -> loaderAdapter.onRetryClick.invoke());
        }
    }
}
