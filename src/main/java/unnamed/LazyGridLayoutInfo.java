/*
 * Answers layout queries by reading the grid state's current measure result on every call, so the
 * values follow the latest measurement.
 */
package unnamed;

import java.util.Collection;

public final class LazyGridLayoutInfo implements LazyLayoutInfo {

    public final LazyGridState state;

    public LazyGridLayoutInfo(LazyGridState state) {
        this.state = state;
    }

    @Override
    public final int getTotalItemCount() {
        return state.getMeasureResult().totalItemCount;
    }

    @Override
    public final int getVisibleLineCount() {
        LazyGridState currentState = this.state;
        if (currentState.getMeasureResult().visibleItems.isEmpty()) {
            // With no visible items there are no lines; otherwise the result below is never under
            // 1.
            return 0;
        }
        // The main-axis size comes from the low 32 bits of the packed size for vertical grids and
        // from the high 32 bits otherwise.
        LazyGridMeasureResult measureResult = currentState.getMeasureResult();
        // Main-axis size of the viewport, taken from the packed size
        int viewportSize = (int) (measureResult.orientation == Orientation2.Vertical
                ? measureResult.getPackedSize() & 0xffffffffL
                : measureResult.getPackedSize() >> 32);
        int averageHeight = UiHelpers.computeAverageHeight(currentState.getMeasureResult());
        if (averageHeight == 0) {
            return 1;
        }
        // A 1000-pixel viewport over an average height of 300 gives 3 lines; a 100-pixel viewport
        // gives 0, which is raised to 1 below.
        int result = viewportSize / averageHeight;
        if (result < 1) {
            return 1;
        }
        return result;
    }

    @Override
    public final boolean getHasVisibleItems() {
        return !((Collection<?>) state.getMeasureResult().visibleItems).isEmpty();
    }

    @Override
    public final int getScrollableItemCount() {
        // Negative counts from the provider are reported as 0.
        return Math.max(0, state.itemsProvider.getItemCount());
    }

    @Override
    public final int getLastVisibleItemIndex() {
        // Caps the last visible index at totalItemCount - 1.
        return Math.min(getTotalItemCount() - 1, ((LazyGridItemInfo) CollectionUtils.last(state.getMeasureResult().visibleItems)).index);
    }
}
