/*
 * A NestedScrollView that claims vertical nested pre-scroll distance before its nested child sees
 * it. An upward scroll from a target that is not a RecyclerView moves this view until it reaches
 * its top. A downward scroll moves this view until its bottom when the target is not a
 * RecyclerView. When the target is a RecyclerView, a downward scroll moves the list itself until
 * its last item is visible. Every other case goes to the default handling. addView keeps at most
 * one child.
 */
package ru.renritec.rutubecore.ui.fragment.video.extrainfo.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomNestedScrollView2 extends NestedScrollView {

    public CustomNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        RecyclerView rv = (target instanceof RecyclerView) ? (RecyclerView) target : null;

        // A RecyclerView target scrolling toward the top is never intercepted here and always
        // falls through to the default handling.
        if (dy < 0) {
            if (rv == null && !isNsvScrolledToTop(this)) {
                scrollBy(0, dy);
                consumed[1] = dy;
                return;
            }
        } else if (dy > 0) {
            if (rv == null && !isNsvScrolledToBottom(this)) {
                scrollBy(0, dy);
                consumed[1] = dy;
                return;
            } else if (rv != null && !isRvScrolledToBottom(rv)) {
                // Scrolls the list by the full amount and reports it all consumed. For example, dy
                // = 30 sets consumed[1] = 30, so nothing is left for the list's own scrolling.
                target.scrollBy(0, dy);
                consumed[1] = dy;
                return;
            }
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    private static boolean isNsvScrolledToBottom(NestedScrollView nestedScrollView) {
        // canScrollVertically(1) is false when there is no room left to scroll down.
        return !nestedScrollView.canScrollVertically(1);
    }

    private static boolean isNsvScrolledToTop(NestedScrollView nestedScrollView) {
        return !nestedScrollView.canScrollVertically(-1);
    }

    private static boolean isRvScrolledToBottom(RecyclerView recyclerView) {
        // Assumes a LinearLayoutManager; a missing manager counts as bottom. With 10 items, the
        // bottom means last visible position 9. An empty list gives -1 == -1, which also counts as
        // bottom.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager == null || (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1);
    }

    @Override
    public void addView(View child, int index) {
        // Keeps a single child: any existing children are removed before adding.
        if (getChildCount() > 0) {
            // Clearing first keeps NestedScrollView's one-direct-child check in super.addView from
            // throwing when a second child arrives.
            super.removeAllViews();
        }
        super.addView(child, index);
    }
}
