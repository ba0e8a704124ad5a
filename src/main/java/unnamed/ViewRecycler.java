/*
 * Keeps a small set of child item views for ripple nodes inside a view group that measures to zero
 * size and ignores layout requests. obtainView returns the view already mapped to a node, else
 * takes one from the free pool, else creates a view or takes the one at the rotating nextIndex
 * slot from whatever node held it; recycleItem resets a node's view and puts it back in the pool.
 * viewMap holds two linked maps, node to view and view to node, which are always changed together.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ViewRecycler extends ViewGroup {

    public final byte poolSize = 5;
    public final ArrayList<RecyclerItem> allViews;
    public final ArrayList<RecyclerItem> viewPool;
    public final TypedHolder viewMap;
    public int nextIndex;

    @Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always measures 0 by 0; children are not measured here.
        setMeasuredDimension(0, 0);
    }

    /**
     * Left empty so changes in child views never ask for a new layout pass.
     */
    @Override
	public final void requestLayout() {
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public ViewRecycler(Context context) {
        super(context);

        allViews = new ArrayList<>();
        viewPool = new ArrayList<>();
        viewMap = new TypedHolder((byte) 8);
        setClipChildren(false);

        // One item view is created up front and is both in allViews and free, so nextIndex starts
        // at 1.
        RecyclerItem item = new RecyclerItem(context);
        addView(item);
        allViews.add(item);
        viewPool.add(item);
        nextIndex = 1;
        setTag(2131428146, Boolean.TRUE);
    }

    /**
     * The node's effects are cancelled whether or not it has a view; only a mapped node's view is
     * reset, unlinked from both maps and made free again.
     */
    public final void recycleItem(CustomRippleNode node) {
        node.hoverAnimation = null;
        ResultKt.cancel(node);
        TypedHolder holder = viewMap;
        RecyclerItem item = (RecyclerItem) ((LinkedHashMap) holder.first).get(node);
        if (item != null) {
            item.reset();
            LinkedHashMap viewsByNode = (LinkedHashMap) holder.first;
            RecyclerItem mapped = (RecyclerItem) viewsByNode.get(node);
            if (mapped != null) {
                ((LinkedHashMap) holder.second).remove(mapped);
            }
            viewsByNode.remove(node);
            viewPool.add(item);
        }
    }

    public final RecyclerItem obtainView(CustomRippleNode node) {
        TypedHolder holder = viewMap;
        LinkedHashMap viewsByNode = (LinkedHashMap) holder.first;
        LinkedHashMap nodesByView = (LinkedHashMap) holder.second;
        RecyclerItem result = (RecyclerItem) viewsByNode.get(node);
        if (result != null) return result;
        // A free view is preferred, taking the oldest one first.
        RecyclerItem view = viewPool.isEmpty() ? null : viewPool.remove(0);
        if (view == null) {
            // Beyond the last created view a new one is added; otherwise the view at nextIndex is
            // taken even if another node still holds it.
            if (nextIndex > ArrayUtils.lastIndex(allViews)) {
                view = new RecyclerItem(getContext());
                addView(view);
                allViews.add(view);
            } else {
                // reuse the view at the current slot, detaching its previous node
                view = allViews.get(nextIndex);
                CustomRippleNode toRemove = (CustomRippleNode) nodesByView.get(view);
                if (toRemove != null) {
                    toRemove.hoverAnimation = null;
                    ResultKt.cancel(toRemove);
                    RecyclerItem previousView = (RecyclerItem) viewsByNode.get(toRemove);
                    if (previousView != null) {
                        nodesByView.remove(previousView);
                    }
                    viewsByNode.remove(toRemove);
                    view.reset();
                }
            }
            // nextIndex cycles 1, 2, 3, 4, 0 with poolSize 5 and advances only when no free view
            // was available; since it never passes 4, allViews never grows beyond five views.
            if (nextIndex < poolSize - 1) {
                nextIndex = nextIndex + 1;
            } else {
                nextIndex = 0;
            }
        }
        // Both directions are recorded so recycleItem and later takeovers can find either side of
        // the link.
        viewsByNode.put(node, view);
        nodesByView.put(view, node);
        return view;
    }
}
