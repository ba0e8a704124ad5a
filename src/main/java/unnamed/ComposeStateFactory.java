package unnamed;

public final class ComposeStateFactory extends androidx.compose.runtime.g {
    public final byte kind;

    public ComposeStateFactory(lf5 factory, byte kind) {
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
