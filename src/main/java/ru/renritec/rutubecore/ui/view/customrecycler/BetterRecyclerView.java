/*
 * Decides when a RecyclerView takes a touch gesture away from its children: a move is passed to
 * the standard interception only after it travels past a touch slop along an axis the layout
 * manager can scroll, and otherwise the children keep the touch. Down and pointer-down events
 * record the active pointer and its rounded position, and later move events measure against that
 * point. The slop starts at the system default, and setScrollingTouchSlop resets it using
 * RecyclerView's slop constants.
 */
package ru.renritec.rutubecore.ui.view.customrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

import unnamed.ViewConfigHelper;

public class BetterRecyclerView extends RecyclerView {

    /**
     * -1 means no pointer is being tracked yet; a move event whose pointers don't include this id
     * is never intercepted.
     */
    public int activePointerId = -1;
    /**
     * Set only on down events and never on moves, so dx and dy measure the total travel since the
     * finger went down.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Read once, when the view is constructed, from the context's ViewConfiguration;
     * setScrollingTouchSlop can replace it later.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // for example 10.6 becomes 11 and 10.4 becomes 10.
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly added finger becomes the active pointer, and measurement restarts from
                // its position.
                activePointerId = event.getPointerId(actionIndex);
                lastTouchX = (int) (event.getX(actionIndex) + 0.5f);
                lastTouchY = (int) (event.getY(actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(activePointerId);
                // If the tracked pointer is absent from this event, the touch stays with the
                // children.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (event.getX(index) + 0.5f);
                final int y = (int) (event.getY(index) + 0.5f);
                // Once RecyclerView is already dragging, the break leads to the standard
                // interception so that it keeps the gesture.
                if (getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    break;
                }

                final int dx = x - lastTouchX;
                final int dy = y - lastTouchY;
                float downX = event.getX();
                float downY = event.getY();

                View childBelowPointer = null;
                final int childCount = getChildCount();

                for (int i = childCount - 1; i >= 0; --i) {
                    View child = getChildAt(i);
                    float translationX = child.getTranslationX();
                    float translationY = child.getTranslationY();
                    if (downX >= (float) child.getLeft() + translationX
                            && downX <= (float) child.getRight() + translationX
                            && downY >= (float) child.getTop() + translationY
                            && downY <= (float) child.getBottom() + translationY) {
                        childBelowPointer = child;
                        break;
                    }
                }

                if (childBelowPointer != null) {
                    View itemView = findContainingItemView(childBelowPointer);
                    if (itemView != null) {
                        getChildViewHolder(itemView);
                    }
                }

                boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                boolean canScrollVertically = getLayoutManager().canScrollVertically();

                boolean canScroll = false;
                // For a horizontal-only list with slop 8, dx 10 and dy 20 is not intercepted
                // because the movement is mostly vertical, while dx 10 and dy 5 is intercepted; in
                // a list that scrolls both ways, either axis past the slop is enough.
                if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                    canScroll = true;
                }

                if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                    canScroll = true;
                }

                if (canScroll) {
                    // Only here does RecyclerView's own logic run for a move, and that logic makes
                    // the final choice to take over.
                    return super.onInterceptTouchEvent(event);
                }
                return false;
            }
            default:
                // Up, cancel and pointer-up events go straight to the standard handling.
                return super.onInterceptTouchEvent(event);
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration touchSlop = ViewConfiguration.get(this.getContext());
        // 1 selects the paging slop and 0 the default slop; case 1 falls through to the default
        // break, and any other value leaves touchSlop unchanged.
        switch (slopConstant) {
            case 1:
                Method reflectedMethod = ViewConfigHelper.reflectedMethod;
                this.touchSlop = touchSlop.getScaledPagingTouchSlop();
            default:
                break;
            case 0:
                this.touchSlop = touchSlop.getScaledTouchSlop();
        }
    }

    public void setVisibilityChangeListener(VisibilityChangeListener onVisibilityChangeListener) {
    }

    /** Told the list's new visibility (View.VISIBLE, INVISIBLE or GONE). */
    public interface VisibilityChangeListener {
        void onVisibilityChanged(int visibility);
    }
}
