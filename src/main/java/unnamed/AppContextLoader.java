package unnamed;

import android.content.Context;

/**
 * Loads the advertising ID on BackgroundDispatcher and suspends the caller until it finishes.
 */
public final class AppContextLoader implements Loader {
    public final Context context;

    public AppContextLoader(Context context) {
        this.context = context;
    }

    @Override
    public final Object load(Continuation2 continuation) {
        DispatcherBase defaultDispatcher = DispatcherProvider.DEFAULT;
        return CoroutineLauncher.withContext(BackgroundDispatcher.INSTANCE, new AdvertisingIdFetcher(this, null), continuation);
    }
}
