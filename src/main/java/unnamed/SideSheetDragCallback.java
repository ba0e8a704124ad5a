/*
 * Supplies side-sheet drag geometry for one edge of a SideSheetBehavior. Each override switches on
 * edge and picks a formula over the behavior's fields, the view's bounds, the layout's bounds or
 * the sheet's margins; most give the two edges different formulas. Several results build on
 * others: getHeaderHeight, isViewScrollable and getOffsetForIndex call getScrollRange and
 * getScrollOffset. Changing one formula therefore shifts the results that depend on it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends UiHelpers6 {
    // 0 for a sheet on the left edge, any other value for the right edge.
    public final byte edge;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, byte edge) {
        super();
        this.edge = edge;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public int measureMarginLayout(ViewGroup.MarginLayoutParams params) {
        switch(this.edge) {
            case 0: {
                return params.leftMargin;
            }
            default: {
                return params.rightMargin;
            }
        }
    }

    @Override
    public int getScrollRange() {
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                // Negative sums are clamped to 0 on both edges. Example for the right edge:
                // m=1080, l=300, o=20 gives 760.
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            }
            default: {
                return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.o);
            }
        }
    }

    @Override
    public int getScrollOffset() {
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                // For the left edge this is the negated sum of l and o; for the right edge it is
                // m.
                return -sideSheetBehavior.l - sideSheetBehavior.o;
            }
            default: {
                return sideSheetBehavior.m;
            }
        }
    }

    @Override
    public int getContentHeight() {
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                return sideSheetBehavior.o;
            }
            default: {
                return sideSheetBehavior.m;
            }
        }
    }

    @Override
    public int getHeaderHeight() {
        switch(this.edge) {
            case 0: {
                // The right edge reuses getScrollRange, so it changes whenever that formula does.
                return -this.behavior.l;
            }
            default: {
                return this.getScrollRange();
            }
        }
    }

    @Override
    public int getViewOffset(View view) {
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                // Adds o to the view's right bound on the left edge and subtracts it from the left
                // bound on the right edge.
                return view.getRight() + sideSheetBehavior.o;
            }
            default: {
                return view.getLeft() - sideSheetBehavior.o;
            }
        }
    }

    @Override
    public int getLayoutOffset(CoordinatorLayout coordinatorLayout) {
        switch(this.edge) {
            case 0: {
                return coordinatorLayout.getLeft();
            }
            default: {
                return coordinatorLayout.getRight();
            }
        }
    }

    @Override
    public int getCurrentState() {
        switch(this.edge) {
            case 0: {
                // A fixed value per edge: 1 for the left edge, 0 for the right.
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public boolean canFling(float velocity) {
        // A fling counts only in one direction per edge: positive velocity for the left edge,
        // negative for the right.
        switch(this.edge) {
            case 0: {
                return velocity > 0.0f;
            }
            default: {
                return velocity < 0.0f;
            }
        }
    }

    @Override
    public boolean isViewScrollable(View view) {
        switch(this.edge) {
            case 0: {
                // Integer division halves the sum. Example for the right edge: range 760 and m
                // 1080 give 920, so a left bound of 921 or more qualifies.
                return view.getRight() < (this.getScrollRange() - this.getScrollOffset()) / 2;
            }
            default: {
                return view.getLeft() > (this.getScrollRange() + this.behavior.m) / 2;
            }
        }
    }

    @Override
    public boolean canDismiss(float velocityX, float velocityY) {
        switch(this.edge) {
            case 0: {
                // Both edges use the same rule: horizontal speed must exceed vertical speed and
                // 500. Example: velocityX -600 and velocityY 100 give true.
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
            }
            default: {
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
            }
        }
    }

    @Override
    public boolean onViewFling(View view, float velocity) {
        boolean z;
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                float left = (float)view.getLeft();
                // Projects the bound forward by velocity times k and tests whether its magnitude
                // exceeds 0.5; the left edge uses the view's left bound and the right edge its
                // right bound.
                z = Math.abs(velocity * sideSheetBehavior.k + left) > 0.5f;
                break;
            }
            default: {
                float right = (float)view.getRight();
                z = Math.abs(velocity * sideSheetBehavior.k + right) > 0.5f;
            }
        }
        return z;
    }

    @Override
    public void applyMargin(ViewGroup.MarginLayoutParams params, int margin) {
        switch(this.edge) {
            case 0: {
                params.leftMargin = margin;
                return;
            }
            default: {
                params.rightMargin = margin;
            }
        }
    }

    @Override
    public void applyMargins(ViewGroup.MarginLayoutParams params, int position, int margin) {
        byte b = this.edge;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        switch(b) {
            case 0: {
                // A position beyond m leaves the params untouched on both edges. The right edge
                // stores the distance m - position, e.g. m=1080 and position 920 give 160.
                if(position <= sideSheetBehavior.m) {
                    params.leftMargin = margin;
                }
                return;
            }
            default: {
                if(position <= sideSheetBehavior.m) {
                    params.rightMargin = sideSheetBehavior.m - position;
                }
            }
        }
    }

    @Override
    public int measureMargins(ViewGroup.MarginLayoutParams params) {
        switch(this.edge) {
            case 0: {
                return params.leftMargin;
            }
            default: {
                return params.rightMargin;
            }
        }
    }

    @Override
    public float getOffsetForIndex(int position) {
        switch(this.edge) {
            case 0: {
                float f = (float)this.getScrollOffset();
                // Maps a position to a fraction of the span between offset and range. Example for
                // the right edge: m=1080, range 760 and position 920 give 160/320 = 0.5. A zero
                // span makes the float division return infinity or NaN rather than throw.
                return (((float)position) - f) / (((float)this.getScrollRange()) - f);
            }
            default: {
                float width = (float)this.behavior.m;
                float offset = (float)position;
                return (width - offset) / (width - ((float)this.getScrollRange()));
            }
        }
    }
}
