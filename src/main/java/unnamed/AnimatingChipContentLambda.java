/*
 * A composable body, called with a composer and change flags, that lays out a chip's content. The
 * outer layout node holds three children in order: a leading icon, a padded horizontal label row
 * and a trailing icon. Each node is emitted by the same ordered steps: start the node, create or
 * reuse it, set its measure policy, composition locals, key hash and modifier, then end its group.
 * Both icons get enter and exit specs built from four motion-scheme entries that are read once per
 * run. The whole body is skipped when the flags report no change and the composer allows skipping.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class AnimatingChipContentLambda implements SuspendFunction2 {
    public final float $borderStrokeWidth;
    public final ImageHolder labelStyle;
    public final long $maxTextWidth;
    public final ComposableLambdaImpl trailingIcon;
    public final long $trailingIconColor;

    /**
     * Each parameter goes into the field in the same position, even where the names differ. The
     * float becomes the second size argument of the outer modifier, and the holder pads that
     * modifier. The first long goes to the leading icon content and the last long to the trailing
     * icon content. The stored composable lambda runs inside the label row.
     */
    public AnimatingChipContentLambda(float $maxTextWidth, ImageHolder $paddingValues, long $textColor, ComposableLambdaImpl $trailingIcon, long $superTextColor) {
        this.$borderStrokeWidth = $maxTextWidth;
        this.labelStyle = $paddingValues;
        this.$maxTextWidth = $textColor;
        this.trailingIcon = $trailingIcon;
        this.$trailingIconColor = $superTextColor;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer2 composer2 = (Composer2) o;
        int changed = ((Number) o1).intValue();
        // By the Compose convention, the low two bits equal to 2 mean that no parameter changed,
        // and bit 0 forces the run. For example, a value of 2 gives false, so the body may be
        // skipped, while a value of 3 always runs.
        boolean shouldRun = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerCore composer = (ComposerCore) composer2;
        if (composer.shouldExecute(changedBit, shouldRun)) {
            // The trace start and the trace end near the close are guarded by the same check, so
            // they stay paired.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.AnimatingChipContent.<anonymous> (Chip.kt:2120)");
            }

            // The slow and fast effects entries feed the tween and keyframes parts of the specs.
            // The fast spatial and default effects entries feed the animated parts on enter and
            // exit.
            AnimationDefaults fadeIn = ComposeHelpers2.motionSchemeFor(SpatialEffectsPreset.SlowEffects, composer);
            AnimationDefaults fadeOut = ComposeHelpers2.motionSchemeFor(SpatialEffectsPreset.FastEffects, composer);
            AnimationDefaults expand = ComposeHelpers2.motionSchemeFor(SpatialEffectsPreset.FastSpatial, composer);
            AnimationDefaults collapse = ComposeHelpers2.motionSchemeFor(SpatialEffectsPreset.DefaultEffects, composer);
            float minSize = this.$borderStrokeWidth;
            Modifier.Companion modifier = Modifier.Companion;
            Combinable rowModifier = AndroidUtils.withPadding(
                    androidx.compose.foundation.layout.b.a(modifier, Float.NaN, minSize), this.labelStyle);
            // The measure policy is created only when the slot still holds the empty marker, which
            // happens on the first composition. Every recomposition after that reuses the same
            // object.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ChipMeasurePolicy();
                composer.updateRememberedValue(remembered);
            }

            ChipMeasurePolicy measurePolicy = (ChipMeasurePolicy) remembered;
            // The key hash, the local map and the materialized modifier are read before startNode
            // because the node setters below consume them.
            int keyHash = AttributeUtils.getCurrentCompositeKeyHash(composer);
            LocalValuesMap localMap = composer.currentCompositionLocalMap();
            Combinable materialized = CoroutineLauncher.materialize(composer, rowModifier);
            DefaultsHolder2.defaultInstance.getClass();
            StaticLocalDefault constructor = ComposeUiNodes.Constructor;
            composer.startNode();
            // inserting is true when this group is being composed for the first time, so a new
            // node is built. Otherwise the existing node is reused in place.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            NodeSetter setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy;
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy);
            NodeSetter setCompositionLocalMap = ComposeUiNodes.SetCompositionLocalMap;
            AnimationSpecs2.set(composer, setCompositionLocalMap, localMap);
            NodeSetter setCompositeKeyHash = ComposeUiNodes.SetCompositeKeyHash;
            // The key hash is written only for a new node or when the stored hash differs, which
            // avoids a redundant update on recomposition.
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), keyHash)) {
                ColorStateFactory.updateCompositeKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }

            NodeSetter setModifier = ComposeUiNodes.SetModifier;
            AnimationSpecs2.set(composer, setModifier, materialized);

            // Leading icon
            Combinable leadingModifier = TestTags.testTag(modifier, "leadingIcon");
            HorizontalAlignment leadingBias = Logger3.LEADING_BIAS;
            // Leading icon: the enter spec starts from the leading bias, the exit spec uses the
            // same bias, and its content lambda receives the first long captured by the
            // constructor.
            CoroutineLauncher
                    .Surface(
                            false,
                            leadingModifier,
                            SpecFactory
                                    .animateSpec(expand, leadingBias)
                                    .plus(SpecFactory.tween(fadeIn, 2)),
                            SpecFactory
                                    .animateSpecFor(collapse, leadingBias)
                                    .plus(SpecFactory.keyframes(fadeOut, 2)),
                            null,
                            ComposableLambdaKt.rememberComposableLambda(687705959, true, new ColorContentLambda(this.$maxTextWidth, (byte) 3), composer, 54),
                            composer,
                            196656,
                            16);

            // Label row
            Combinable labelModifier = TestTags.testTag(modifier, "label");
            FixedPaddingValues chipSpacing = ChipValues.ChipSpacing;
            // The label row gets 8 as its first horizontal padding value.
            Combinable paddedLabel = AndroidUtils.withPaddingHorizontal(labelModifier, 8.0F, 0.0F, 2);
            // The row's children use central arrangement and a centered vertical offset.
            RowLayoutPolicy rowPolicy = RowColumnPolicies.rowMeasurePolicy(
                    Arrangements.centerAlignment, Logger3.CENTER_OFFSET, composer, 54);
            int rowKeyHash = AttributeUtils.getCurrentCompositeKeyHash(composer);
            LocalValuesMap rowLocalMap = composer.currentCompositionLocalMap();
            Combinable rowMaterialized = CoroutineLauncher.materialize(composer, paddedLabel);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            AnimationSpecs2.set(composer, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(composer, setCompositionLocalMap, rowLocalMap);
            if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowKeyHash)) {
                ColorStateFactory.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash);
            }

            AnimationSpecs2.set(composer, setModifier, rowMaterialized);
            // Passing 0 as the change flags leaves it to the inner lambda to decide whether it can
            // skip.
            Integer zero = 0;
            this.trailingIcon.invoke(composer, zero);
            // Closes the label row, so the trailing icon below becomes a sibling of the row inside
            // the outer node. The second endGroup further down closes the outer node.
            composer.endGroup(true);

            // Trailing icon
            Combinable trailingModifier = TestTags.testTag(modifier, "trailingIcon");
            // Trailing icon: it uses the same specs as the leading icon, but with the trailing
            // bias and the last captured long.
            HorizontalAlignment trailingBias = Logger3.TRAILING_BIAS;
            CoroutineLauncher
                    .Surface(
                            false,
                            trailingModifier,
                            SpecFactory
                                    .animateSpec(expand, trailingBias)
                                    .plus(SpecFactory.tween(fadeIn, 2)),
                            SpecFactory
                                    .animateSpecFor(collapse, trailingBias)
                                    .plus(SpecFactory.keyframes(fadeOut, 2)),
                            null,
                            ComposableLambdaKt.rememberComposableLambda(1905252304, true, new ColorContentLambda(this.$trailingIconColor, (byte) 4), composer, 54),
                            composer,
                            196656,
                            16);
            composer.endGroup(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping keeps every slot of this group exactly as it was last composed.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
