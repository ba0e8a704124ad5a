/*
 * Creates a composition local whose default ProvidedValue depends on a kind byte captured with the
 * default factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeStateFactory extends androidx.compose.runtime.ProvidableCompositionLocal {
    public final byte kind;

    public ComposeStateFactory(Function0 factory, byte kind) {
        super(factory);
        this.kind = kind;
    }

    @Override
    public final androidx.compose.runtime.ProvidedValue defaultProvidedValue$runtime(Object obj) {
        // Kind 0 attaches the structural equality policy and passes true as the last flag. Every
        // other kind passes no policy and false. In both cases the third argument is true exactly
        // when the value is null.
        switch (this.kind) {
            case 0:
                return new androidx.compose.runtime.ProvidedValue(this, obj, obj == null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), null, null, true);
            default:
                return new androidx.compose.runtime.ProvidedValue(this, obj, obj == null, null, null, null, false);
        }
    }
}
