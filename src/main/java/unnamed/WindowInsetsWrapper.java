/*
 * Wraps platform WindowInsets in a version-specific InsetsImpl chosen from Build.VERSION.SDK_INT,
 * and exposes the four inset sides, equality and the underlying platform object. A wrapper can be
 * built from platform insets, optionally filled with an attached view's root insets, root view and
 * system UI visibility. It can also be copied from another wrapper, keeping the source's
 * implementation class when the running SDK supports it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsWrapper {
    /**
     * Chosen once at class load by API level: 34 and above, 30 to 33, or older.
     */
    public static WindowInsetsWrapper defaultInsets;
    public final InsetsImpl impl;

    static {
        int v = Build.VERSION.SDK_INT;
        if (v >= 34) {
            defaultInsets = InsetsImpl34.DEFAULT;
        } else if (v >= 30) {
            defaultInsets = InsetsImpl30.DEFAULT;
        } else {
            defaultInsets = InsetsImpl.DEFAULT;
        }
    }

    public WindowInsetsWrapper(final WindowInsetsWrapper compat) {
        if (compat != null) {
            InsetsImpl source = compat.impl;
            int v2 = Build.VERSION.SDK_INT;
            // Checks run from newest to oldest and the first match wins. A source impl is
            // recreated as its own type only when the device SDK reaches that type's level;
            // otherwise a later branch applies, down to a plain InsetsImpl.
            if (v2 >= 34 && (source instanceof InsetsImpl34)) {
                this.impl = new InsetsImpl34(this, (InsetsImpl34) source);
            } else if (v2 >= 31 && (source instanceof InsetsImpl31)) {
                this.impl = new InsetsImpl31(this, (InsetsImpl31) source);
            } else if (v2 >= 30 && (source instanceof InsetsImpl30)) {
                this.impl = new InsetsImpl30(this, (InsetsImpl30) source);
            } else if (v2 >= 29 && (source instanceof InsetsImpl29)) {
                this.impl = new InsetsImpl29(this, (InsetsImpl29) source);
            } else if (v2 >= 28 && (source instanceof InsetsImpl28)) {
                this.impl = new InsetsImpl28(this, (InsetsImpl28) source);
            } else if ((source instanceof InsetsImplPre28)) {
                this.impl = new InsetsImplPre28(this, (InsetsImplPre28) source);
            } else if ((source instanceof InsetsImplBase)) {
                this.impl = new InsetsImplBase(this, (InsetsImplBase) source);
            } else {
                this.impl = new InsetsImpl(this);
            }
            // Runs after impl is assigned, so the copied state lands in the new implementation.
            source.copyStateTo(this);
        } else {
            // A null source yields a bare InsetsImpl.
            InsetsImpl emptyImpl = new InsetsImpl(this);
            this.impl = emptyImpl;
        }
    }

    public static InsetValues insetBy(final InsetValues subtract, int i2, int i3, int i4, int i5) {
        // Each side is reduced by its amount and clamped at 0; for example, left 10 inset by 4
        // gives 6, and top 5 inset by 8 gives 0.
        final int i = 0;
        int max = Math.max(i, subtract.left - i2);
        int max2 = Math.max(i, subtract.top - i3);
        int max3 = Math.max(i, subtract.right - i4);
        int max4 = Math.max(i, subtract.bottom - i5);
        // When no side changes, such as when all amounts are 0, the same instance is returned
        // instead of a new one.
        if (max == subtract.left && max2 == subtract.top && max3 == subtract.right && max4 == subtract.bottom) {
            return subtract;
        }
        return InsetValues.of(max, max2, max3, max4);
    }

    public static WindowInsetsWrapper fromWindowInsets(final WindowInsets windowInsets, final View view) {
        // windowInsets must be non-null, or requireNonNull throws NullPointerException.
        WindowInsetsWrapper windowInsetsCompat = new WindowInsetsWrapper(Objects.requireNonNull(windowInsets));
        // Root insets, root view and visibility flags are set only for an attached view; a null or
        // detached view leaves them unset.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            WindowInsetsWrapper rootInsets = RootInsetsReader.getRootInsets(view);
            InsetsImpl targetImpl = windowInsetsCompat.impl;
            targetImpl.setRootWindowInsets(rootInsets);
            targetImpl.setRootView(view.getRootView());
            targetImpl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return windowInsetsCompat;
    }

    /**
     * Each side getter reads from the impl's current getInsets() result.
     */
    public final int getBottomInset() {
        return impl.getInsets().bottom;
    }

    public final int getLeftInset() {
        return impl.getInsets().left;
    }

    public final int getRightInset() {
        return impl.getInsets().right;
    }

    public final int getTopInset() {
        return impl.getInsets().top;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsWrapper)) {
            return false;
        }
        WindowInsetsWrapper other = (WindowInsetsWrapper) obj;
        // Equality delegates to the implementations, so two wrappers around equal impls are equal.
        return Objects.equals(this.impl, other.impl);
    }

    @Override
    public final int hashCode() {
        InsetsImpl impl = this.impl;
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    public WindowInsetsWrapper(final WindowInsets insets) {
        final int v = Build.VERSION.SDK_INT;
        // Picks the newest implementation the running SDK supports, from 34 down to
        // InsetsImplPre28 below 28.
        if (v >= 34) {
            this.impl = new InsetsImpl34(this, insets);
        } else if (v >= 31) {
            this.impl = new InsetsImpl31(this, insets);
        } else if (v >= 30) {
            this.impl = new InsetsImpl30(this, insets);
        } else if (v >= 29) {
            this.impl = new InsetsImpl29(this, insets);
        } else if (v >= 28) {
            this.impl = new InsetsImpl28(this, insets);
        } else {
            this.impl = new InsetsImplPre28(this, insets);
        }
    }

    public final WindowInsets unwrap() {
        InsetsImpl impl = this.impl;
        // Only InsetsImplBase implementations hold platform insets; any other impl makes this
        // return null.
        if ((impl instanceof InsetsImplBase)) {
            return ((InsetsImplBase) impl).platformInsets;
        }
        return null;
    }
}
