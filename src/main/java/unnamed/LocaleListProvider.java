/*
 * Returns the Compose view's configuration locales as LocaleEntries. When the configuration has no
 * locales, it falls back to the system default list. Each platform locale is wrapped in a
 * LocaleEntry, keeping the original order.
 */
package unnamed;

import android.os.LocaleList;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;
import java.util.Objects;

public final class LocaleListProvider extends LambdaBase implements NullaryFunction {
    final AndroidComposeView this$0;

    public LocaleListProvider(AndroidComposeView view) {
        super(0);
        this.this$0 = view;
    }

    @Override
    public final Object invoke() {
        LocaleList localeList = this.this$0.getConfiguration().getLocales();
        LocaleListHolder holder = new LocaleListHolder(new PlatformLocales(localeList));
        // The holder is rebuilt from LocaleList.getDefault() only when the configuration list is
        // empty.
        if (localeList.isEmpty()) {
            LocaleList defaultList = LocaleList.getDefault();
            holder = new LocaleListHolder(new PlatformLocales(defaultList));
        }
        PlatformLocales other = holder.list;
        int size = other.locales.size();
        ArrayList arrayList = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // A null element throws NullPointerException instead of producing an entry.
            arrayList.add(new LocaleEntry(Objects.requireNonNull(other.locales.get(i))));
        }
        return new LocaleEntries(arrayList);
    }
}
