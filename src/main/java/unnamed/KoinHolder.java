/*
 * Gives Koin access through ColorUtils.getKoinApplication and holds a value created on first
 * access by a ComponentLambda of kind 23.
 */
package unnamed;
import kotlin.Lazy;

import androidx.datastore.core.DataStoreFactory;

public final class KoinHolder implements rx6 {
    public final Lazy lazyValue = DataStoreFactory.createLazy(ff7.SYNCHRONIZED, new ComponentLambda(this, (byte) 23));

    @Override
    public final LoaderContext getKoin() {
        return ColorUtils.getKoinApplication();
    }
}
