/*
 * Shared Function that returns field b of a zzoh argument; other argument types fail the cast.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor instance = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((zzoh) obj).b;
    }
}
