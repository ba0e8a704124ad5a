/*
 * Mutable holder of a single value. The no-argument constructor seeds a new Object and builds a
 * main-looper Handler whose callback is bound to this holder. obtainCollectionItem wraps an
 * accessibility CollectionItemInfo, and getLabel builds an overwrite message quoting the current
 * value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ValueHolder3 implements NamedItem {
    public static ValueHolder3 sharedInstance;
    public Object value;

    public ValueHolder3() {
        this.value = new Object();
        new Handler(Looper.getMainLooper(), new HandlerCallback(this, (byte) 0));
    }

    public static ValueHolder3 obtainCollectionItem(boolean z, int i, int i2, int i3, int i4) {
        // obtain takes row index, row span, column index and column span, then heading fixed to
        // false and selected set from z.
        return new ValueHolder3(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }

    @Override
    public String getLabel() {
        StringBuilder sb = new StringBuilder("attempted to overwrite the existing value '");
        return FloatHasher.appendAndClose(sb, this.value, '\'');
    }

    public ValueHolder3(Object value) {
        this.value = value;
    }
}
