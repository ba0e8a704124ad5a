/*
 * Renders the Compose content of TvPlayerFragment in two nested steps chosen by variant. Variant 0
 * hosts a remembered variant-1 lambda through ComposableContentHost. Variant 1 lays out a surface
 * that fills its space, uses one transparent color for container and content, and draws
 * ComposeContentLambda2 variant 25 inside it. Both variants run their body only when the composer
 * check passes and otherwise call the composer's S; both return the same unit value. Each trace
 * section opens and closes only while tracing is in progress, which is checked before each call.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.foundation.layout.FillElement;

import ru.renritec.player.tv.TvPlayerFragment;
import androidx.compose.ui.graphics.ColorKt;

public final class TvPlayerContentLambda2 implements SuspendFunction2 {
    public final byte variant;
    public final TvPlayerFragment fragment;

    public TvPlayerContentLambda2(TvPlayerFragment fragment, byte variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        zff unit = zff.a;
        boolean z = false;
        TvPlayerFragment fragment = this.fragment;
        Composer2 composer2 = (Composer2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // z is true unless the low two bits of the flags equal 2. For example, 6 & 3 = 2
                // gives false and 5 & 3 = 1 gives true. z and bit 0 both go to the composer's
                // check.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (((ComposerImpl) composer2).P(intValue & 1, z)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.onCreateView.<anonymous>.<anonymous> (TvPlayerFragment.kt:146)");
                    }
                    // The inner lambda is remembered under a fixed key, so recompositions keep one
                    // lambda object instead of building a new one each time.
                    ComposableContentHost.render(ComposableLambdaKt.rememberComposableLambda(-485956378, true, new TvPlayerContentLambda2(fragment, (byte) 1), (ComposerImpl) composer2, 54), (ComposerImpl) composer2, 6);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((ComposerImpl) composer2).S();
                }
                return unit;
            default:
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (((ComposerImpl) composer2).P(intValue & 1, z)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.player.tv.TvPlayerFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (TvPlayerFragment.kt:147)");
                    }
                    FillElement fillElement = androidx.compose.foundation.layout.b.c;
                    qa1 border = SurfaceStyles.border;
                    // ARGB zero has alpha zero, so the color is fully transparent.
                    long color = ColorKt.Color(0x00000000);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.tv.material3.SurfaceDefaults.colors (SurfaceDefaults.kt:46)");
                    }
                    // The same transparent value fills both slots of the surface colors.
                    SurfaceColors2 surfaceColors = new SurfaceColors2(color, color);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    // The surface's content is remembered under its own fixed key, like the
                    // variant-0 lambda.
                    ComposableLambdaImpl content = ComposableLambdaKt.rememberComposableLambda(-1618432639, true, new ComposeContentLambda2(fragment, (byte) 25), (ComposerImpl) composer2, 54);
                    ((ComposerImpl) composer2).Z(178297762);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.tv.material3.SurfaceDefaults.<get-shape> (SurfaceDefaults.kt:32)");
                    }
                    h0b shape = ContextMenuColors.defaultShape;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    qa1 border2 = SurfaceStyles.border;
                    ElevationGlow elevationGlow = SurfaceStyles.glow;
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.tv.material3.Surface (Surface.kt:64)");
                    }
                    SurfaceLocal surfaceState = SurfaceImplKt.LocalSurfaceState;
                    // Adding 0 to the enclosing surface's elevation passes the same value on to
                    // children. For example, an enclosing 4 stays 4.
                    float elevation = ((DpValue) ((ComposerImpl) composer2).j(surfaceState)).value + 0.0f;
                    // The content color and elevation are provided together with a remembered
                    // SurfaceContentLambda3, built from the colors, fill element, shape, glow,
                    // border and content.
                    EnumSerializers.provideValues(new ProvidedLocal[]{ContentColorLocals.localContentColor.provides(new ColorConstants(color)), surfaceState.provides(new DpValue(elevation))}, ResourceUtils.rememberComposableKeyed((ComposerImpl) composer2, 1449479906, new SurfaceContentLambda3(surfaceColors, fillElement, shape, elevationGlow, border2, content)), (ComposerImpl) composer2, 48);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    ((ComposerImpl) composer2).p(false);
                    // Closes the outer trace section opened for this variant. The Surface, shape
                    // and colors sections were closed above.
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    ((ComposerImpl) composer2).S();
                }
                return unit;
        }
    }
}
