/*
 * View holder whose content is created by a ViewInitializer the first time lazyContent is read.
 */
package unnamed;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.view.View;

public final class ViewHolder extends BaseViewHolder {
    public final Lazy lazyContent;

    public ViewHolder(View view) {
        super(view);
        ViewInitializer viewInitializer = new ViewInitializer(view, (byte) 1);
        // NONE mode uses no locking, so lazyContent must be read from one thread only.
        this.lazyContent = LazyKt.lazy(LazyThreadSafetyMode.NONE, viewInitializer);
    }
}
