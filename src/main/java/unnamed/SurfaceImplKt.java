/*
 * Draws a TV Material surface in Compose. drawSurface records which parameters changed and skips
 * when none did; otherwise it resolves an interaction source, derives an alpha from the enabled,
 * pressed, focused and checked states, and provides content color and accumulated elevation to
 * SurfaceContentLambda. calculateSurfaceColorAtElevation tints only the theme's surface color by
 * elevation. Every group opened is closed before each method returns.
 */
package unnamed;

public abstract class SurfaceImplKt {
    public static final int[] ELEVATION_STEPS = {23, 66, 160};

    /**
     * Carries the absolute elevation as a DpValue; drawSurface reads it and provides it again plus
     * tonalElevation, so nested surfaces add up.
     */
    public static final ComposeStateFactory LocalSurfaceState;

    static {
        DefaultElevationFactory factory = DefaultElevationFactory.INSTANCE;
        LocalSurfaceState = new ComposeStateFactory(factory, (byte) 0);
    }

    public static final void drawSurface(Combinable modifier, boolean checked, boolean enabled, SurfaceShape shape,
            long color, long contentColor, float scale, Border border, ElevationGlow glow, float tonalElevation,
            MutableInteractionSource interactionSource, Function3 content, Composer composer, int changed,
            int changed1, int changedDefault) {
        ComposerImpl impl = (ComposerImpl) composer;
        // This group is closed by endRestartGroup at the end, which both the skip path and the
        // full path reach.
        impl.startRestartGroup(1092979258);
        // Compose change-tracking bits for each parameter
        int dirty;
        // Each parameter has its own field in dirty. A set changedDefault bit fills the field as
        // known, a field the caller already filled is kept, and otherwise the composer is asked.
        // Example: with changedDefault bit 1 clear, changed & 6 == 0 and impl.changed(modifier)
        // true, dirty = changed | 4.
        if ((changedDefault & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changedDefault & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= impl.changed(checked) ? 32 : 16;
        }
        if ((changedDefault & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= impl.changed(enabled) ? 256 : 128;
        }
        if ((changedDefault & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= impl.changed(shape) ? 2048 : 1024;
        }
        if ((changedDefault & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= impl.changed(color) ? 16384 : 8192;
        }
        if ((changedDefault & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= impl.changed(contentColor) ? 131072 : 65536;
        }
        if ((changedDefault & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= impl.changed(scale) ? 1048576 : 524288;
        }
        if ((changedDefault & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= impl.changed(border) ? 8388608 : 4194304;
        }
        if ((changedDefault & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 100663296) == 0) {
            dirty |= impl.changed(glow) ? 67108864 : 33554432;
        }
        if ((changedDefault & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 805306368) == 0) {
            dirty |= impl.changed(tonalElevation) ? 536870912 : 268435456;
        }
        // Parameters after tonalElevation use a second word, dirty1, built the same way from
        // changed1; changedDefault bit 1024 also means no interactionSource was passed.
        int interactionSourceDefault = changedDefault & 1024;
        int dirty1;
        if (interactionSourceDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (impl.changed(interactionSource) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changedDefault & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            // content is compared by instance with changedInstance, not through equals.
            dirty1 |= impl.changedInstance(content) ? 32 : 16;
        }
        MutableInteractionSource source;
        // The function skips only when both words show no changed parameter and the composer
        // reports skipping; the previous output is then kept and only the restart lambda is set
        // again.
        if ((dirty & 306783379) == 306783378 && (dirty1 & 19) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            source = interactionSource;
        } else {
            // A defaulted interactionSource counts as null, so a remembered one is used below.
            if (interactionSourceDefault != 0) {
                source = null;
            } else {
                source = interactionSource;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.SurfaceImpl (SurfaceImpl.kt:63)");
            }
            impl.startReplaceGroup(194341376);
            MutableInteractionSource resolved;
            // With no source from the caller, the composition's stored value is used. The EMPTY
            // sentinel means nothing is stored yet, in which case
            // SharedHelpers.rememberNewInteractionSource supplies one.
            if (source == null) {
                impl.startReplaceGroup(194342027);
                Object remembered = impl.rememberedValue();
                resolved = (MutableInteractionSource) (remembered == ComposerSentinels.EMPTY
                        ? SharedHelpers.rememberNewInteractionSource(impl) : remembered);
                impl.end(false);
            } else {
                resolved = source;
            }
            impl.end(false);
            MutableValueState focusedState = FocusInteractions.collectIsFocusedAsState(resolved, impl, 0);
            ReadableState pressedState = PressInteractions.collectIsPressedAsState(resolved, impl);
            boolean focused = (Boolean) focusedState.getValue();
            boolean pressed = (Boolean) pressedState.getValue();
            // Enabled always gives 1.0. When disabled, 0.6 is used if none of pressed, focused and
            // checked is true, and 0.8 otherwise.
            float alpha = (enabled || !pressed) && (enabled || !focused) && (enabled || !checked)
                    ? enabled ? 1.0F : 0.6F : 0.8F;
            ProvidedValue[] values = new ProvidedValue[2];
            ComposeStateFactory local = LocalSurfaceState;
            // Example: an enclosing elevation of 2 dp and a tonalElevation of 3 dp provide 5 dp to
            // the content.
            float absoluteElevation = ((DpValue) impl.consume(local)).value + tonalElevation;
            values[0] = ContentColorLocals.LocalContentColor.provides(new ColorConstants(contentColor));
            values[1] = local.provides(new DpValue(absoluteElevation));
            // The content lambda is remembered under a fixed key and runs inside these locals, so
            // it sees contentColor as LocalContentColor and the new absolute elevation.
            CompositionLocalKt.CompositionLocalProvider(values,
                    ResourceUtils.rememberComposableKeyed(impl, -2008391942,
                            new SurfaceContentLambda(color, modifier, scale, resolved, shape, glow, border, alpha,
                                    focusedState, enabled, content)),
                    impl, 48);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        RecomposeScopeImpl scope = impl.endRestartGroup();
        // When a scope is returned, its restart lambda calls drawSurface again with the same
        // arguments, except that a defaulted interactionSource is passed as null.
        if (scope != null) {
            scope.block = new SurfaceImplRestartLambda(modifier, checked, enabled, shape, color, contentColor, scale,
                    border, glow, tonalElevation, source, content, changed, changed1, changedDefault);
        }
    }

    /**
     * Returns surfaceColor unchanged unless it equals the theme's surface. In that case, elevation
     * 0 gives the surface itself, and any other elevation lays the surface tint over it with alpha
     * (ln(elevation+1)·4.5+2)/100; elevation 3 gives (1.386·4.5+2)/100 ≈ 0.082.
     */
    public static final long calculateSurfaceColorAtElevation(long surfaceColor, float elevation, ComposerImpl composer) {
        // This replace group is closed by composer.end(false) just before the return, on every
        // path.
        composer.startReplaceGroup(-1026053668);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.tv.material3.calculateSurfaceColorAtElevation (SurfaceImpl.kt:213)");
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.tv.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:82)");
        }
        ComposeStateFactory local = ColorSchemeLocals.LocalColorScheme;
        ColorScheme current = (ColorScheme) composer.consume(local);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        long surface = current.getSurface();
        long result = surfaceColor;
        // PackedValues.areEqual compares the packed color longs; any other color skips the scheme
        // lookup and tracing inside the branch.
        if (PackedValues.areEqual(result, surface)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.tv.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:82)");
            }
            ColorScheme colorScheme = (ColorScheme) composer.consume(local);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            if (DpValue.isEqual(elevation, 0.0F)) {
                result = colorScheme.getSurface();
            } else {
                result = ColorMath.compositeOver(
                        ColorValues.withAlpha(((float) Math.log(elevation + 1.0F) * 4.5F + 2.0F) / 100.0F,
                                ((ColorConstants) ((SnapshotValue) colorScheme.surfaceTint$delegate).getValue()).value),
                        colorScheme.getSurface());
            }
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        composer.end(false);
        return result;
    }
}
