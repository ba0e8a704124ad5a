/*
 * Holds two composable lambda bodies in one class and picks one by variant. Variant 0 draws a
 * background with the stored color and a default shape; any other value draws an icon tinted with
 * the stored color. Both paths wrap their drawing in trace start and end calls when tracing is
 * active, and both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
public final class StubContentLambda implements Function3 {
    public final byte variant;
    public final long color;

    public StubContentLambda(long color, byte variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte variant = this.variant;
        Unit result = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                StubScope scope = (StubScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                ((Integer) obj3).getClass();
                scope.getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("com.streamapp.player.ui.loading.nokeepcontentstub.AnimatedNoKeepContentOnPlayerResetStub.<anonymous> (NoKeepContentOnPlayerResetStub.kt:53)");
                }
                ComposeHelper.render(composer, EnumEntriesFactory.background(androidx.compose.foundation.layout.b.c, this.color, ContextMenuColors.defaultShape));
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                return result;
            }
            default: {
                String text = (String) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = (Integer) obj3;
                text.getClass();
                // changedAny is false only when the bits under 0x11 equal exactly 16. For example,
                // changed 16 gives false, while changed 17 or changed 1 gives true.
                boolean changedAny = (changed & 0x11) != 16;
                int forceBit = changed & 1;
                DefaultComposer defaultComposer = (DefaultComposer) composer;
                // If the composer declines to render, skipGroup is called in place of the trace
                // and icon calls.
                if (defaultComposer.shouldRender(forceBit, changedAny)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("com.streamapp.tv.feature.paidsubscriptions.subs.presentation.view.widgets.streamappsubscriptions.StatusWidget.<anonymous> (PaidSubscriptionItem.kt:256)");
                    }
                    // The stored color tints the icon; text is only null-checked and never drawn.
                    IconRenderer.drawIcon(TypeUtils.painterResource(2131231362, 0, defaultComposer), null, null, this.color, defaultComposer, 56, 4);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    defaultComposer.skipGroup();
                }
                return result;
            }
        }
    }
}
