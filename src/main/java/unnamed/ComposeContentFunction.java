/*
 * Two-argument composable body that switches on kind to one of five content blocks. Each block
 * uses the captured first and second values plus the composer and changed flags passed to invoke.
 * Kind 0 renders the main screen scaffold, kind 1 wraps content in the theme's body text style,
 * and kinds 2 and above forward to other content functions with fixed changed flags. The kind is
 * fixed at construction, so a caller must pair it with matching first and second types or the
 * casts fail.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import ru.renritec.app.MainActivity;

public final class ComposeContentFunction implements SuspendFunction2 {
    public final Object first;
    public final Object second;

    public ComposeContentFunction(Object first, Object second, int length, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ComposeContentFunction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) first;
                ComposeStateHolder scaffoldStateHolder = (ComposeStateHolder) second;
                Composer2 $composer = (Composer2) paramObject1;
                int changed = (Integer) paramObject2;
                ActivityDelegate[] activityDelegateArr = MainActivity.PROPERTIES;

                ComposerImpl composer = (ComposerImpl) $composer;
                // The low two bits of changed equal 2 when the caller reports no parameter change;
                // shouldExecute decides from that and the low bit whether to run the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The three values read here are passed to the scaffold lambda below, along
                    // with the state holder and the activity.
                    er8 tabsLockedState = Objects2.collectState(FlowConversions.convert(this$0.getViewModel().tabsLocked), null, composer, 0, 7);
                    er8 showMiniPlayerState = Objects2.collectState(FlowConversions.convert(this$0.getViewModel().showMiniPlayer), null, composer, 0, 7);
                    er8 showTabsState = Objects2.collectState(((TabsState) this$0.tabsState.getValue()).showTabs, null, composer, 0, 7);
                    // The scaffold state holder is provided to descendants through
                    // LocalStateHolder.LOCAL before the remembered scaffold lambda is composed.
                    EnumSerializers.provide(LocalStateHolder.LOCAL.provides(scaffoldStateHolder), ComposableLambdaKt.rememberComposableLambda(1190170089, true, new DispatchingLambda2(scaffoldStateHolder, showMiniPlayerState, tabsLockedState, this$0, showTabsState), composer, 54), composer, 56);
                } else {
                    ((ComposerImpl) $composer).S();
                }
                return zff.a;
            }
            case 1: {
                ThemeTypography typography = (ThemeTypography) first;
                ComposableBlock content = (ComposableBlock) second;
                Composer2 $composer = (Composer2) paramObject1;
                int changed = (Integer) paramObject2;

                ComposerImpl composer2 = (ComposerImpl) $composer;
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Trace markers bracket the body only while a Compose trace is being recorded.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<anonymous> (MaterialTheme.kt:80)");
                    }
                    // Content is composed under the typography's body style.
                    TextStyleProviders.provide(typography.body, ComposableLambdaKt.rememberComposableLambda(905505767, true, new ThemedContentLambda(content), composer2, 54), composer2, 48);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((ComposerImpl) $composer).S();
                }
                return zff.a;
            }
            case 2: {
                Key composer = (Key) first;
                Combinable content = (Combinable) second;
                Composer2 $composer2 = (Composer2) paramObject1;
                ((Integer) paramObject2).getClass();
                // The incoming changed value is only null-checked; fixed flags from
                // updateChangedFlags are forwarded instead.
                AttributeUtils.content(composer, content, $composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return zff.a;
            }
            case 3: {
                AnimatedFloat composer3 = (AnimatedFloat) first;
                NoArgAction content2 = (NoArgAction) second;
                Composer2 $composer3 = (Composer2) paramObject1;
                ((Integer) paramObject2).getClass();
                // Same forwarding as kind 2, with flag 7 and a different content function.
                TypeUtils.content(composer3, content2, $composer3, RecomposeScopeImplKt.updateChangedFlags(7));
                return zff.a;
            }
            // Any kind other than 0 to 3 lands here, so kind 4 and any larger value share this
            // body.
            default: {
                Combinable content3 = (Combinable) first;
                NoArgAction composer4 = (NoArgAction) second;
                Composer2 $composer4 = (Composer2) paramObject1;
                ((Integer) paramObject2).getClass();
                ContentComposables.content(RecomposeScopeImplKt.updateChangedFlags(1), $composer4, composer4, content3);
                return zff.a;
            }
        }
    }

    /**
     * Selects the branch in invoke and is set once by either constructor.
     */
    public final byte kind;
}
