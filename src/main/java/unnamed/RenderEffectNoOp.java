/*
 * EffectBase subclass whose onEffectTagged ignores its level and tag and does nothing.
 */
package unnamed;

public final class RenderEffectNoOp extends EffectBase {
    @Override
    public final void onEffectTagged(LogLevel level, String tag) {
    }
}
