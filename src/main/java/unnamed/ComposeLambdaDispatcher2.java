/*
 * Dispatches one of several unrelated three-argument callbacks, chosen by the byte id given at
 * construction, so one class can serve as many different lambdas. Ids 0, 1, 2, 5 and 9 and the
 * default branch run inside Compose and return a Modifier or an animation spec, each wrapped in a
 * replaceable group and an optional trace section. Ids 7 and 8 return Unit, and id 6 measures and
 * places one child. Ids 3 and 4 are retry predicates over a thrown error or an HTTP response. Id 0
 * creates an instance with id 2 as its inner modifier builder, so those two ids run together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import io.ktor.client.network.sockets.ConnectTimeoutException;
import io.ktor.client.plugins.HttpRequestTimeoutException;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CancellationException;

import ru.renritec.uikit.utils.ModifierWithInsets;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.animation.core.RepeatableSpec;

public final class ComposeLambdaDispatcher2 implements ThreeArgFunction {
    /**
     * Selects the branch in invoke. Any value other than 0 through 9, including negatives, falls
     * to the default transition-spec branch.
     */
    public final byte id;

    public ComposeLambdaDispatcher2(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte id = this.id;
        Unit unit = Unit.INSTANCE;
        // Only the id 9 branch assigns shimmer and bounds, and they stay null elsewhere. z is the
        // true result that ids 3 and 4 return when their test does not reject.
        ShimmerInstance shimmer = null;
        BoundsRect bounds = null;
        boolean z = true;
        switch (id) {
            case 0: {
                Modifier modifier = (Modifier) o;
                Composer composer = (Composer) o1;
                int flags = (Integer) o2;
                ComposerImpl composerCore = (ComposerImpl) composer;
                // Each startReplaceableGroup in a branch is matched by an endReplaceGroup in the
                // same branch. The composer tracks groups by position, so dropping or reordering
                // either call misaligns later recompositions.
                composerCore.startReplaceableGroup(59373098);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.utils.statusBarHeightEdgeToEdge.<anonymous> (EdgeToEdgeUtils.kt:110)");
                }
                // Applies the status bar height through withInsets, with a dispatcher of id 2 as
                // the modifier builder. Only bits 1 to 3 of the caller's flags (mask 0xe) are
                // passed on.
                Modifier result = ModifierWithInsets.withInsets(modifier, EdgeToEdgeInsets.statusBarHeight(), new ComposeLambdaDispatcher2((byte) 2), composerCore, flags & 0xe);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return result;
            }
            case 1: {
                Modifier modifier = (Modifier) o;
                Composer composer = (Composer) o1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                composerCore.startReplaceableGroup(-853942550);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.utils.navigationBarHeightEdgeToEdge.<anonymous>.<anonymous> (EdgeToEdgeUtils.kt:120)");
                }
                // Same shape as id 2, but for the navigation bar trace and with layout lambda 13
                // instead of 15. This branch ignores the third argument.
                Modifier result = ModifierExtensions.layoutWith(modifier, new ModifierLambdas((byte) 13));
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return result;
            }
            case 2: {
                Modifier modifier = (Modifier) o;
                Composer composer = (Composer) o1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                composerCore.startReplaceableGroup(-1961977396);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.utils.statusBarHeightEdgeToEdge.<anonymous>.<anonymous> (EdgeToEdgeUtils.kt:110)");
                }
                // Called back from the id 0 branch. Layout lambda 15 does the actual layout work.
                Modifier result = ModifierExtensions.layoutWith(modifier, new ModifierLambdas((byte) 15));
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return result;
            }
            case 3: {
                // Request, connection and socket timeouts, checked after unwrapping cancellation,
                // return false. So does a throwable that is itself a CancellationException,
                // checked before unwrapping. Any other throwable returns true.
                Throwable throwable = (Throwable) o2;
                RetryAttributeKey retryKey = RetryAttributes.KEY;
                Throwable cause = ThrowableUtils.unwrapCancellation(throwable);
                return cause instanceof HttpRequestTimeoutException || cause instanceof ConnectTimeoutException
                        || cause instanceof SocketTimeoutException || throwable instanceof CancellationException ? false : z;
            }
            case 4: {
                ServerResponse response = (ServerResponse) o2;
                // True only for status codes 500 through 599. For example, 503 returns true, while
                // 404 or 600 return false.
                int status = response.getStatus().value;
                return 500 > status || status >= 600 ? false : z;
            }
            case 5: {
                TransitionSegment segment = (TransitionSegment) o;
                Composer composer = (Composer) o1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                composerCore.startReplaceableGroup(445475263);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:162)");
                }
                // Uses the first tween only when the segment moves from false to true. Every other
                // move, including true to false, gets the second tween.
                TweenAnimation spec = segment.isTransitioningTo(Boolean.FALSE, Boolean.TRUE)
                        ? AnimationSpecs.tween(120, 0, Easings.LINEAR_OUT_SLOW_IN, 2)
                        : AnimationSpecs.tween(1, 74, null, 4);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return spec;
            }
            case 6: {
                MeasureScopeApi scope = (MeasureScopeApi) o;
                MeasurableItem measurable = (MeasurableItem) o1;
                ConstraintsValue constraints = (ConstraintsValue) o2;
                // The same padding is applied on both sides, so totalPadding is twice it. For
                // example, padding of 26 px gives 52, and a child measured 300 high is then
                // reported as 248.
                int padding = scope.roundToPx(10.0F);
                long packed = constraints.packed;
                int totalPadding = padding * 2;
                PlaceableItem placeable = measurable.measure(ConstraintsMath.offset(0, totalPadding, packed));
                // Reported height leaves out the padding on both sides.
                int height = placeable.height - totalPadding;
                int width = placeable.width;
                PlacementLambda placement = new PlacementLambda(placeable, padding, (byte) 3);
                return scope.layout(width, height, ConfigKeys.INSTANCE, placement);
            }
            case 7: {
                Composer composer = (Composer) o1;
                int flags = (Integer) o2;
                // Work is needed unless (flags & 0x11) equals 16. Flags 16 gives 16, so the
                // composer may skip to the group end, while flags 17 or 0 give 17 or 0 and count
                // as needing work.
                boolean shouldRender = (flags & 0x11) != 16;
                int force = flags & 1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                if (composerCore.shouldExecute(shouldRender, force)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField.<anonymous>.<anonymous> (RichErrorOutlinedTextField.kt:133)");
                    }
                    // The group is empty. This branch only keeps the group structure and trace
                    // section in place, and returns Unit either way.
                    composerCore.startReplaceableGroup(-2142193579);
                    composerCore.endReplaceGroup();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerCore.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) o1;
                int flags = (Integer) o2;
                boolean shouldRender = (flags & 0x11) != 16;
                int force = flags & 1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                if (composerCore.shouldExecute(shouldRender, force)) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField.<anonymous>.<anonymous> (RichErrorOutlinedTextField.kt:143)");
                    }
                    // Same as id 7, with its own group key and trace label.
                    composerCore.startReplaceableGroup(138793526);
                    composerCore.endReplaceGroup();
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                } else {
                    composerCore.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Modifier modifier = (Modifier) o;
                Composer composer = (Composer) o1;
                int flags = (Integer) o2;
                ComposerImpl composerCore = (ComposerImpl) composer;
                composerCore.startReplaceableGroup(2084602855);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.utils.renritecShimmer.<anonymous> (ShimmerConfiguration.kt:22)");
                }
                // Builds a three-stop gradient of primary, secondary, primary at stops 0, 0.5 and
                // 1. It repeats endlessly, restarting a linear tween created with 3000 as its
                // first argument.
                ColorValue[] colors = new ColorValue[3];
                SwitchThemeTokens theme = (SwitchThemeTokens) composerCore.consume(ThemeLocals.LOCAL_THEME);
                ShimmerThemeConfig defaultTheme = ShimmerDefaults.DEFAULT_THEME;
                RepeatableSpec animationSpec = AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(3000, 0, Easings.LINEAR, 2), RepeatBehavior.Restart, 4);
                ThemePalette palette = theme.palette;
                // Both names read palette.shimmer, so the first and last gradient stops hold the
                // same color.
                ShimmerColors firstColors = palette.shimmer;
                ShimmerColors secondColors = palette.shimmer;
                long firstPrimary = firstColors.primary;
                colors[0] = new ColorValue(firstPrimary);
                long secondary = secondColors.secondary;
                colors[1] = new ColorValue(secondary);
                long secondPrimary = secondColors.primary;
                colors[2] = new ColorValue(secondPrimary);
                List colorList = ArrayLists.listOf(colors);
                List colorStops = ArrayLists.listOf(new Float[]{0.0F, 0.5F, 1.0F});
                ShimmerThemeConfig shimmerTheme = new ShimmerThemeConfig(animationSpec, 27, 30.0F, colorList, colorStops, 150.0F);
                composerCore.startReplaceableGroup(466348159);
                if ((0 & 2) != 0) {
                    shimmerTheme = (ShimmerThemeConfig) composerCore.consume(ShimmerDefaults.LOCAL_THEME);
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("com.valentinilk.shimmer.rememberShimmer (Shimmer.kt:11)");
                }
                composerCore.startReplaceableGroup(1265936280);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("com.valentinilk.shimmer.rememberShimmerEffect (ShimmerEffect.kt:21)");
                }
                // Converts the configured shimmer width to pixels with the current density before
                // it becomes part of the remembered effect.
                float widthPx = ((DensityScope) composerCore.consume(CompositionLocalsKt.getLocalDensity())).toPx(shimmerTheme.shimmerWidth);
                composerCore.startReplaceableGroup(5004770);
                // The ShimmerAnimation is rebuilt only when the theme config reports a change or
                // nothing has been remembered yet. Otherwise the same instance survives
                // recomposition, so the LaunchedEffect keyed on it does not restart.
                boolean themeChanged = composerCore.changed(shimmerTheme);
                Object rememberedEffect = composerCore.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (themeChanged || rememberedEffect == empty) {
                    ShimmerAnimation created = new ShimmerAnimation(shimmerTheme.animationSpec, shimmerTheme.blendMode, shimmerTheme.rotation, shimmerTheme.shaderColors, shimmerTheme.shaderColorStops, widthPx);
                    composerCore.updateRememberedValue(created);
                    rememberedEffect = created;
                }
                ShimmerAnimation effect = (ShimmerAnimation) rememberedEffect;
                composerCore.endReplaceGroup();
                composerCore.startReplaceableGroup(5004770);
                // The start block is keyed on the effect's identity, and LaunchedEffect is keyed
                // on the same effect. A new effect therefore both replaces the block and
                // relaunches it.
                boolean effectChanged = composerCore.changedInstance(effect);
                Object rememberedBlock = composerCore.rememberedValue();
                if (effectChanged || rememberedBlock == empty) {
                    rememberedBlock = new ShimmerStartBlock(effect, null);
                    composerCore.updateRememberedValue(rememberedBlock);
                }
                TwoArgFunction startBlock = (TwoArgFunction) rememberedBlock;
                composerCore.endReplaceGroup();
                EffectsKt.LaunchedEffect(effect, startBlock, composerCore, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                composerCore.startReplaceableGroup(1234290070);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("com.valentinilk.shimmer.rememberShimmerBounds (ShimmerBounds.kt:8)");
                }
                CustomBounds customBounds = CustomBounds.INSTANCE;
                WindowBounds windowBounds = WindowBounds.INSTANCE;
                boundsBlock: {
                    // The custom branch yields the zero rect, and a match with ViewBounds leaves
                    // bounds null. Otherwise the window branch remembers a rect built from the
                    // display size.
                    if (windowBounds.equals(customBounds)) {
                        bounds = BoundsRect.ZERO;
                    } else if (!windowBounds.equals(ViewBounds.INSTANCE)) {
                        if (!windowBounds.equals(windowBounds)) {
                            WhenErrors.noWhenBranchMatched();
                            break boundsBlock;
                        }
                        composerCore.startReplaceableGroup(137725222);
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventStart("com.valentinilk.shimmer.rememberWindowBounds (ScreenInfo.android.kt:8)");
                        }
                        composerCore.startReplaceableGroup(1849434622);
                        Object rememberedRect = composerCore.rememberedValue();
                        // Filled only when the slot is empty, so a later change in display size
                        // does not replace the remembered rect.
                        if (rememberedRect == empty) {
                            // The window bounds are taken once from the system display size.
                            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                            BoundsRect windowRect = new BoundsRect(0.0F, 0.0F, displayMetrics.widthPixels, displayMetrics.heightPixels);
                            composerCore.updateRememberedValue(windowRect);
                            rememberedRect = windowRect;
                        }
                        bounds = (BoundsRect) rememberedRect;
                        composerCore.endReplaceGroup();
                        if (ComposeTracer.isTraceInProgress()) {
                            ComposeTracer.traceEventEnd();
                        }
                        composerCore.endReplaceGroup();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerCore.endReplaceGroup();
                    composerCore.startReplaceableGroup(-1633490746);
                    // Recreates the ShimmerInstance when the theme config or the effect changes.
                    // The non-short-circuit | makes both changed() calls run every time, which
                    // keeps the composer's slot positions aligned.
                    boolean stateChanged = composerCore.changed(shimmerTheme) | composerCore.changed(effect);
                    Object rememberedShimmer = composerCore.rememberedValue();
                    if (stateChanged || rememberedShimmer == empty) {
                        rememberedShimmer = new ShimmerInstance(shimmerTheme, effect, bounds);
                        composerCore.updateRememberedValue(rememberedShimmer);
                    }
                    shimmer = (ShimmerInstance) rememberedShimmer;
                    composerCore.endReplaceGroup();
                    // Pushes the bounds on every pass, so a reused instance still gets the current
                    // rect even when it was not recreated.
                    shimmer.boundsState.update(bounds);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    composerCore.endReplaceGroup();
                }
                // Passes the caller's bits 1 to 3 with 0x40 set when applying the shimmer modifier
                // to the incoming modifier.
                Modifier result = ShimmerModifiers.shimmer(modifier, shimmer, composerCore, flags & 0xe | 0x40);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return result;
            }
            default: {
                TransitionSegment segment = (TransitionSegment) o;
                Composer composer = (Composer) o1;
                ComposerImpl composerCore = (ComposerImpl) composer;
                composerCore.startReplaceableGroup(1849239065);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.TextFieldTransitionScope.Transition.<anonymous> (TextFieldImpl.kt:305)");
                }
                // Focused to UnfocusedEmpty uses tween(67, 0, LINEAR). UnfocusedEmpty to Focused
                // and UnfocusedNotEmpty to UnfocusedEmpty use TweenAnimation(83, 67, linear). Any
                // other move, such as Focused to UnfocusedNotEmpty, falls back to a spring with
                // damping ratio 1 and stiffness 1500.
                FieldInputPhase focused = FieldInputPhase.Focused;
                FieldInputPhase unfocusedEmpty = FieldInputPhase.UnfocusedEmpty;
                Object spec;
                if (segment.isTransitioningTo(focused, unfocusedEmpty)) {
                    spec = AnimationSpecs.tween(67, 0, Easings.LINEAR, 2);
                } else if (!segment.isTransitioningTo(unfocusedEmpty, focused) && !segment.isTransitioningTo(FieldInputPhase.UnfocusedNotEmpty, unfocusedEmpty)) {
                    spec = androidx.compose.animation.core.AnimationSpecKt.spring(1.0F, 1500.0F, null);
                } else {
                    EasingCurve linear = Easings.LINEAR;
                    spec = new TweenAnimation(83, 67, linear);
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composerCore.endReplaceGroup();
                return spec;
            }
        }
    }
}
