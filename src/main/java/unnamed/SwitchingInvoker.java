/*
 * Two-argument callback that renders one of two config item composables with the stored scope,
 * collector and flow. Mode 0 calls RemoteConfigItem and any other mode TvRemoteConfigItem; both
 * get changed flags from updateChangedFlags(1) rather than from the incoming flags, which are only
 * cast and checked for null. The result is always EmptyResult.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchingInvoker implements TwoArgFunction {
    public final byte mode;
    public final ConfigItem scope;
    public final TwoArgFunction collector;
    public final Combinable flow;

    public SwitchingInvoker(ConfigItem scope, TwoArgFunction collector, Combinable flow, int i, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer2 composer = (Composer2) composerArg;
        ((Integer) flagsArg).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (this.mode) {
            case 0:
                ComposeUtils.RemoteConfigItem(this.scope, this.collector, this.flow, composer, changedFlags);
                break;
            default:
                ComposeUtils.TvRemoteConfigItem(this.scope, this.collector, this.flow, composer, changedFlags);
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
