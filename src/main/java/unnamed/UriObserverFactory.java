/*
 * Function that builds a new UriObserver on each apply, from the resolver, uri and callback fixed
 * at construction.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

public final class UriObserverFactory implements Function {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;

    public UriObserverFactory(ContentResolver contentResolver, Uri uri, Runnable runnable) {
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = runnable;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument is only cast, which throws for non-Uri input. The stored uri is used
        // instead.
        Uri uri = (Uri) obj;
        return new UriObserver(this.resolver, this.uri, this.onChange);
    }
}
