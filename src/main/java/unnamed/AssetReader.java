/*
 * Reads a named text asset into a string through an application context that is fetched lazily
 * from the service locator on first use.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;

import ru.ralveto.sdk.GidServiceLocator;

public abstract class AssetReader {
    public static final SynchronizedLazy contextProvider;

    static {
        // Touches the service locator so it is set up before the context is requested.
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        NoArgAction provider = () -> GidServiceLocator.INSTANCE.getContext();
        contextProvider = new SynchronizedLazy(provider);
    }

    /**
     * Any exception, such as a missing asset, is printed and yields null, so callers must check
     * the result.
     */
    public static final String readAsset(String str) {
        try {
            InputStream stream = ((Context) contextProvider.getValue()).getAssets().open(str);
            stream.getClass();
            return ScaffoldLayout.readFully(new InputStreamReader(stream));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
