package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComposeStateFactory extends androidx.compose.runtime.g {
    public final byte kind;

    public ComposeStateFactory(Function0 factory, byte kind) {
        super(factory);
        this.kind = kind;
    }

    @Override
    public final sqa a(Object obj) {
        switch (this.kind) {
            case 0:
                return new sqa(this, obj, obj == null, up3.e, true);
            default:
                return new sqa(this, obj, obj == null, null, false);
        }
    }
}
