package unnamed;

public final class DisabledAlphaUpdater extends LambdaBase implements OneArgFunction
{
    final boolean enabled;

    public DisabledAlphaUpdater(final boolean enabled) {
        this.enabled = enabled;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((LayerScope) o).setAlpha(!enabled ? 0.8F : 1.0F);
        return zff.a;
    }
}
