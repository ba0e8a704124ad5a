/*
 * Composes selectable chips. FilterChip resolves default shape and elevation, then hands
 * everything to SelectableChip with a label style, a 32 icon size and ChipSpacing as padding.
 * SelectableChip builds change flags per parameter, picks the container color from enabled and
 * selected, animates shadow elevation from the newest interaction, and provides content color and
 * tonal elevation before composing the surface. ChipContent provides label color and style to its
 * body. Each composable registers a restart block holding its arguments so the runtime can re-run
 * it alone; rememberRetainedState keeps one remembered holder updated with the latest non-null
 * value.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public abstract class ChipKt {

    /**
     * Built once when the class loads from an 8.0F padding; FilterChip passes it to SelectableChip
     * as content padding.
     */
    public static final CalendarMode2 ChipSpacing;

    static {
        AndroidUtils.createPaddingAll(8.0F, 2);
        ChipSpacing = AndroidUtils.createPaddingAll(8.0F, 2);
        AndroidUtils.createPaddingAll(8.0F, 2);
    }

    public static final void ChipContent(ComposableLambdaImpl label, TextStyle labelStyle, long labelColor, long iconColor,
            long trailingIconColor, float iconSize, ImageHolder contentPadding, Composer2 composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-2070754602);
        // Each parameter owns a slot of bits: the higher bit is set when the composer reports a
        // change, the lower one when it does not, e.g. label adds 4 if changed and 2 if not,
        // labelStyle adds 32 or 16.
        int dirty = changed | (composer2.changedInstance(label) ? 4 : 2) | (composer2.changed(labelStyle) ? 32 : 16)
                | (composer2.changed(labelColor) ? 256 : 128) | (composer2.changedInstance(null) ? 2048 : 1024)
                | (composer2.changedInstance(null) ? 16384 : 8192) | (composer2.changedInstance(null) ? 131072 : 65536)
                | (composer2.changed(iconColor) ? 1048576 : 524288)
                | (composer2.changed(trailingIconColor) ? 8388608 : 4194304)
                | (composer2.changed(iconSize) ? 67108864 : 33554432)
                | (composer2.changed(contentPadding) ? 536870912 : 268435456);
        // Under mask 0x12492493 the dirty value equals 306783378 (0x12492492) only when every slot
        // has just its 'unchanged' bit and bit 0 is clear; in that case the body is skipped and
        // the previous output stays.
        if (composer2.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.AnimatingChipContent (Chip.kt:2114)");
            }
            // Everything composed inside body sees the label color as the content color and
            // labelStyle as the text style.
            ProvidedLocal[] valuesOf = new ProvidedLocal[]{ContentColorLocal.LOCAL.provides(new ColorConstants(labelColor)),
                    TextStyleLocal.LOCAL.provides(labelStyle)};
            ChipContentBody body = new ChipContentBody(iconSize, contentPadding, iconColor, label, trailingIconColor);
            // The body lambda is remembered under a fixed key, so recompositions reuse it rather
            // than building a new one.
            LocalProviders.provide(valuesOf, ComposableLambdaKt.rememberComposableLambda(-668234218, true, body, composer2, 54), composer2, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // A returned scope gets a restart block that calls ChipContent again with the original
        // arguments and the caller's changed flags, not the computed dirty value.
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ChipContentRestart(label, labelStyle, labelColor, iconColor, trailingIconColor,
                    iconSize, contentPadding, changed);
        }
    }

    /**
     * Fills in default shape, elevation, modifier and enabled, then leaves all drawing to
     * SelectableChip.
     */
    public static final void FilterChip(boolean selected, NoArgAction onClick, ComposableLambdaImpl label, Combinable modifier,
            boolean enabled, ChipShape shape, ChipColorSet colors, ChipElevation elevation, ChipBorder interactionSource,
            Composer2 composer, int changed) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1385473344);
        // Only selected, onClick and colors are checked with the composer here; the bits for the
        // other slots come from the fixed constants 0x5b6c00 and 0x10000000.
        int dirty = changed | (composer2.changed(selected) ? 4 : 2) | (composer2.changedInstance(onClick) ? 32 : 16)
                | 0x5b6c00 | (composer2.changed(colors) ? 67108864 : 33554432) | 0x10000000;
        // dirty2 holds interactionSource in its low slot, and 0x30 is always set in it.
        int dirty2 = (composer2.changed(interactionSource) ? 4 : 2) | 0x30;
        Combinable modifier3;
        ChipShape shape3;
        ChipElevation elevation3;
        // Same skip test as ChipContent, widened to a second word: the body also runs when dirty2
        // under mask 0x13 is not 18.
        if (composer2.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty2 & 0x13) != 18)) {
            composer2.startDefaults();
            int dirty4;
            // When the caller sets bit 0 and the defaults are still valid, the passed shape,
            // elevation and modifier are kept and nothing is recomputed.
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                shape3 = shape;
                elevation3 = elevation;
                // Mask 0x8e3fffff clears bits 22–24 and 28–30 before dirty4 is used to build
                // SelectableChip's flags.
                dirty4 = dirty & 0x8e3fffff;
                modifier3 = modifier;
            } else {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.FilterChipDefaults.<get-shape> (Chip.kt:1541)");
                }
                // The shape is read from FilterChipTokens through the composer; the elevation
                // pairs the tokens' flat and raised values.
                shape3 = ShapeKeys.resolve(FilterChipTokens.containerShape, composer2);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                float flatElevation = FilterChipTokens.flatElevation;
                float raisedElevation = FilterChipTokens.raisedElevation;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material3.FilterChipDefaults.filterChipElevation (Chip.kt:1372)");
                }
                elevation3 = new ChipElevation(flatElevation, raisedElevation);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                dirty4 = dirty & 0x8e3fffff;
                modifier3 = EmptyModifier.INSTANCE;
                enabled = true;
            }
            composer2.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.FilterChip (Chip.kt:474)");
            }
            // Both flag words are rebuilt for SelectableChip's layout: selected stays at bits 1–3
            // (dirty4 & 0xe), onClick moves from bits 4–6 to 7–9 (dirty4 << 3 & 0x380), and colors
            // moves from bits 25–27 down to 1–3 of changed1 (dirty4 >> 24 & 0xe).
            SelectableChip(selected, modifier3, onClick, enabled, label,
                    TypographyKeys.resolve(FilterChipTokens.labelTextFont, composer2), shape3, colors, elevation3,
                    interactionSource, 32.0F, ChipSpacing, composer2,
                    0x6186c00 | (dirty4 & 0xe | 0xc00030 | dirty4 << 3 & 0x380),
                    dirty2 << 6 & 0x380 | (dirty4 >> 24 & 0xe | 0x6c00) | 0x30000);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
            modifier3 = modifier;
            shape3 = shape;
            elevation3 = elevation;
        }
        // The restart block is given the resolved modifier3, shape3 and elevation3, so a replay
        // reuses the values chosen in this pass.
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new FilterChipRestart(selected, onClick, label, modifier3, enabled, shape3,
                    colors, elevation3, interactionSource, changed);
        }
    }

    /**
     * Change flags are split across two ints: changed covers selected through shape, and changed1
     * covers colors onward.
     */
    public static final void SelectableChip(boolean selected, Combinable modifier, NoArgAction onClick, boolean enabled,
            ComposableLambdaImpl label, TextStyle labelStyle, ChipShape shape, ChipColorSet colors, ChipElevation elevation,
            ChipBorder interactionSource, float iconSize, ImageHolder contentPadding, Composer2 composer, int changed,
            int changed1) {
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1786844928);
        int dirty;
        // A slot is compared only when the caller left both of its bits clear; if the caller
        // already set them, for example changed & 6 == 4, that answer is used as it stands.
        if ((changed & 6) == 0) {
            dirty = (composer2.changed(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int flag32 = 32;
        if ((changed & 0x30) == 0) {
            dirty |= composer2.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer2.changedInstance(onClick) ? 256 : 128;
        }
        int flag1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer2.changed(enabled) ? 2048 : 1024;
        }
        int flag8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer2.changedInstance(label) ? 16384 : 8192;
        }
        int flag65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer2.changed(labelStyle) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer2.changedInstance(null) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer2.changedInstance(null) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer2.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer2.changed(shape) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer2.changed(colors) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            // The ternary is written the other way round but gives the same result: 32 when
            // elevation changed, 16 when it did not.
            dirty1 |= !composer2.changed(elevation) ? 16 : flag32;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer2.changed(interactionSource) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer2.changed(iconSize) ? 2048 : flag1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer2.changed(contentPadding) ? 16384 : flag8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer2.changed(null) ? 131072 : flag65536;
        }
        boolean alwaysTrue = true;
        // In the second word, dirty1 under mask 0x12493 equal to 74898 (0x12492) means no change;
        // the body runs if either word shows one.
        if (composer2.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.SelectableChip (Chip.kt:2003)");
            }
            composer2.startReplaceGroup(73215547);
            // The interaction source is read from a replace group; a new one is created only when
            // the slot holds the composer's empty marker.
            Object remembered = composer2.rememberedValue();
            EmptyMarker composerEmpty = Composer.Companion.getEmpty();
            InteractionSourceState interactions = (InteractionSourceState) (remembered == composerEmpty
                    ? StringBuilders.newInteractionSource(composer2) : remembered);
            composer2.end(false);
            // The toggle action is created once and stored, so the same instance is passed to
            // withToggle on later passes.
            Object toggleAction = composer2.rememberedValue();
            if (toggleAction == composerEmpty) {
                toggleAction = new BranchFunction((byte) 28);
                composer2.updateRememberedValue(toggleAction);
            }
            Combinable modifierWithToggle = ToggleModifiers.withToggle(modifier, false, (OneArgFunction) toggleAction);
            // Container color depends on the enabled and selected state.
            long containerColor;
            // For example, enabled=false with selected=true gives disabledSelectedContainerColor,
            // and enabled=true with selected=false gives containerColor.
            if (!enabled) {
                if (selected) {
                    containerColor = colors.disabledSelectedContainerColor;
                } else {
                    containerColor = colors.disabledContainerColor;
                }
            } else if (!selected) {
                containerColor = colors.containerColor;
            } else {
                containerColor = colors.selectedContainerColor;
            }
            AnimationState2 elevationState;
            // Each branch opens its own keyed replace group, so a switch between null and non-null
            // elevation replaces that part of the composition; with no elevation the shadow is 0.
            if (elevation == null) {
                composer2.startReplaceGroup(73531126);
                composer2.end(false);
                elevationState = null;
            } else {
                composer2.startReplaceGroup(-828912021);
                // Packs enabled's slot (dirty bits 10–12 shifted down to 1–3) with elevation's
                // slot (dirty1 bits 4–6 moved to 7–9) for the checks below.
                int elevationDirty = dirty1 << 3 & 0x380 | dirty >> 9 & 0xe;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material3.SelectableChipElevation.shadowElevation (Chip.kt:2492)");
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart(
                            "androidx.compose.material3.SelectableChipElevation.animateElevation (Chip.kt:2500)");
                }
                // The interaction list, a holder, and a collector are all remembered; the
                // collector is rebuilt when interactions changes, so it always reads the current
                // source.
                Object rememberedList = composer2.rememberedValue();
                if (rememberedList == composerEmpty) {
                    rememberedList = new SnapshotStateList<>();
                    composer2.updateRememberedValue(rememberedList);
                }
                SnapshotStateList interactionList = (SnapshotStateList) rememberedList;
                Object rememberedState = composer2.rememberedValue();
                if (rememberedState == composerEmpty) {
                    rememberedState = androidx.compose.runtime.j.e(null);
                    composer2.updateRememberedValue(rememberedState);
                }
                MutableValue lastInteraction = (MutableValue) rememberedState;
                boolean sourceChanged = composer2.changed(interactions);
                Object collector = composer2.rememberedValue();
                if (sourceChanged || collector == composerEmpty) {
                    collector = new InteractionCollector(interactions, interactionList, null);
                    composer2.updateRememberedValue(collector);
                }
                // The collector runs as an effect keyed on interactions and fills interactionList,
                // which the next line reads.
                Effects.launch(composer2, (SuspendFunction2) collector, interactions);
                InteractionEvent interaction = (InteractionEvent) CollectionUtils.lastOrNull(interactionList);
                float target;
                // Target elevation: primaryElevation for a PrimaryInteraction, secondaryElevation
                // for a SecondaryInteraction that is not a NeutralInteraction, and 0 when
                // disabled, ignored, neutral or with no interaction.
                if (enabled && !(interaction instanceof IgnoredInteraction)) {
                    if (interaction instanceof PrimaryInteraction) {
                        target = elevation.primaryElevation;
                    } else if (!(interaction instanceof NeutralInteraction) && interaction instanceof SecondaryInteraction) {
                        target = elevation.secondaryElevation;
                    } else {
                        target = 0.0F;
                    }
                } else {
                    target = 0.0F;
                }
                Object rememberedAnimatable = composer2.rememberedValue();
                if (rememberedAnimatable == composerEmpty) {
                    // The animatable is created once from the first target; later passes animate
                    // it toward new targets rather than replacing it.
                    rememberedAnimatable = new AnimatableValue(new DpValue(target), Converters.DP, null, 12);
                    composer2.updateRememberedValue(rememberedAnimatable);
                }
                AnimatableValue animatable = (AnimatableValue) rememberedAnimatable;
                DpValue targetValue = new DpValue(target);
                // The enabled term is true when enabled's slot is 4 (already known to have
                // changed), or when the slot is 0 and the composer reports a change; slot values 2
                // or 6 skip that query.
                boolean restart = composer2.changedInstance(animatable) | composer2.changed(target)
                        | (((elevationDirty & 0xe ^ 6) <= 4 || !composer2.changed(enabled)) && (elevationDirty & 6) != 4
                                ? false : alwaysTrue)
                        | composer2.changedInstance(interaction);
                Object animator = composer2.rememberedValue();
                AnimatableValue animatable2;
                if (!restart && animator != composerEmpty) {
                    animatable2 = animatable;
                } else {
                    ElevationAnimator elevationAnimator = new ElevationAnimator(animatable2 = animatable, target, enabled,
                            interaction, lastInteraction, null);
                    composer2.updateRememberedValue(elevationAnimator);
                    animator = elevationAnimator;
                }
                // The effect is keyed on the target value, so a new target starts it again with
                // the current animator.
                Effects.launch(composer2, (SuspendFunction2) animator, targetValue);
                elevationState = animatable2.state;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer2.end(false);
            }
            // Reads the animated dp value at this moment, or 0 when there is no elevation.
            float shadowElevation = elevationState != null
                    ? ((DpValue) ((AnimatedValue) elevationState.valueHolder).getValue()).value : 0.0F;
            ComposableLambdaImpl labelComposable = ComposableLambdaKt.rememberComposableLambda(-990050154, true, new SelectableChipContent(colors, enabled, selected, label, labelStyle, iconSize, contentPadding), composer2, 54);
            ComposeStateFactory tonalElevationLocal = TonalElevationLocal.LOCAL;
            // The content color is derived from the container color chosen above.
            long contentColor = ContentColors.contentColorFor(containerColor, composer2);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.Surface (Surface.kt:313)");
            }
            // A null source is replaced by a remembered one, so the surface always gets a non-null
            // interaction source.
            if (interactions == null) {
                composer2.startReplaceGroup(1528143336);
                Object rememberedSource = composer2.rememberedValue();
                interactions = (InteractionSourceState) (rememberedSource == composerEmpty
                        ? StringBuilders.newInteractionSource(composer2) : rememberedSource);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-227800369);
                composer2.end(false);
            }
            ProvidedLocal[] providedValues = new ProvidedLocal[2];
            ComposeStateFactory elevationLocal = TonalElevationLocal.LOCAL;
            // Adds 0 to the inherited tonal elevation, so content inside the chip sees the same
            // absolute elevation as its parent.
            float absoluteElevation = ((DpValue) composer2.consume(elevationLocal)).value + 0.0F;
            providedValues[0] = ContentColorLocal.LOCAL.provides(new ColorConstants(contentColor));
            providedValues[1] = elevationLocal.provides(new DpValue(absoluteElevation));
            SurfaceContent surfaceContent = new SurfaceContent(modifierWithToggle, shape, containerColor,
                    absoluteElevation, interactionSource, selected, interactions, enabled, onClick, shadowElevation,
                    labelComposable);
            LocalProviders.provide(providedValues, ComposableLambdaKt.rememberComposableLambda(1508735219, true, surfaceContent, composer2, 54),
                    composer2, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // The restart block replays the call with the original changed and changed1 words.
        ScopeUpdate endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new SelectableChipRestart(selected, modifier, onClick, enabled, label,
                    labelStyle, shape, colors, elevation, interactionSource, iconSize, contentPadding, changed, changed1);
        }
    }

    /**
     * Returns one remembered holder per call site; the first pass creates it from value, and later
     * passes overwrite it only when value is non-null, so passing null keeps the last stored
     * value.
     */
    public static final MutableValue rememberRetainedState(SuspendFunction2 value, Composer2 composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.rememberRetainedState (Chip.kt:2248)");
        }
        ComposerImpl composer2 = (ComposerImpl) composer;
        Object remembered = composer2.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = androidx.compose.runtime.j.e(value);
            composer2.updateRememberedValue(remembered);
        }
        MutableValue state = (MutableValue) remembered;
        if (value != null) {
            state.setValue(value);
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return state;
    }
}
