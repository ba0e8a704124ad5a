/*
 * Composable text fields. TvTextField builds a column containing FieldContent and, when z is true
 * and error is non-empty, an error text below it. FieldContent draws a bordered row: its border
 * color comes from the two flags, and its inner container runs a remembered body lambda with the
 * transformed title, a text measurer and a pixel value. Both functions pack per-argument change
 * flags, skip their body when nothing changed, emit a layout node, and register a restart block
 * that calls them again with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public abstract class TvTextFieldKt {
    /**
     * Used as the spacing value when the alignment holder is a BulletPasswordTransformation.
     */
    public static final long contentPadding = ContextMenuColors.getDp(7);

    /**
     * i2 holds three-bit change slots per argument; a slot left at 0 is computed here from
     * composerImpl2.changed.
     */
    public static final void FieldContent(final String title, final String text, final boolean z, final boolean z2, final TextStyle supportingTextStyle, final AlignmentHolder visualTransformation, Combinable combinable, Composer2 composer2, final int i2) {
        int i3;
        ComposerImpl composerImpl2 = (ComposerImpl) composer2;
        composerImpl2.startRestartGroup(-1050478843);
        if ((i2 & 6) == 0) {
            // Slot 0: 4 means changed, 2 means the same; each later slot uses the same pair
            // shifted by 3 bits.
            i3 = (composerImpl2.changed(title) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        int i9 = i3;
        if ((i2 & 48) == 0) {
            i9 |= composerImpl2.changed(text) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i9 |= composerImpl2.changed(z) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i9 |= composerImpl2.changed(z2) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i9 |= composerImpl2.changed(supportingTextStyle) ? 16384 : 8192;
        }
        if ((196608 & i2) == 0) {
            // The slot after supportingTextStyle is checked against a null value rather than
            // against a parameter.
            i9 |= ((262144 & i2) == 0 ? composerImpl2.changed((Object) null) : composerImpl2.changedInstance(null)) ? 131072 : 65536;
        }
        if ((1572864 & i2) == 0) {
            i9 |= composerImpl2.changed(visualTransformation) ? 1048576 : 524288;
        }
        if ((12582912 & i2) == 0) {
            i9 |= composerImpl2.changed(combinable) ? 8388608 : 4194304;
        }
        // shouldExecute gets false only when all eight slots have their same bit set and bit 0 is
        // clear, that is, when i9 & 4793491 equals 4793490
        // (2+16+128+1024+8192+65536+524288+4194304).
        if (composerImpl2.shouldExecute(i9 & 1, (4793491 & i9) != 4793490)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.input.FieldContent (TvTextField.kt:136)");
            }
            // Recompute is needed when the visualTransformation slot reads exactly changed
            // (1048576) or the title slot reads changed (4).
            int i12 = ((i9 & 3670016) == 1048576 ? 1 : 0) | ((i9 & 14) == 4 ? 1 : 0);
            Object rememberedValue = composerImpl2.rememberedValue();
            if (i12 != 0 || rememberedValue == Composer.Companion.getEmpty()) {
                // The title, not text, is transformed; the result is cached until the title or the
                // transformation changes, or until nothing has been remembered yet.
                rememberedValue = visualTransformation.visualTransform(new FormattedText(title)).transformed.text;
                composerImpl2.updateRememberedValue(rememberedValue);
            }
            String str = (String) rememberedValue;
            TextMeasurerState rememberTextMeasurer = TextMeasurers.rememberTextMeasurer(composerImpl2);
            DensityConverter density = (DensityConverter) composerImpl2.consume(Locals.LocalDensity);
            float dpToPx = density.dpToPx(1.0f);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            CornerRadiusScale cornerRadiusScale = (CornerRadiusScale) composerImpl2.consume(TvCornerRadiusTokens.cornerRadiusKey);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadiusScale.getClass();
            CornerShape cornerRadius = DpUtils.dp(12.0f);
            // z2 has priority: with both flags true the border is mint, with only z it is ivory,
            // and otherwise it is gray.
            Combinable borderModifier = ComposeUtils2.border(1.0f, z2 ? ColorPalette3.mint : z ? ColorPalette3.ivory : ColorPalette3.gray, combinable, cornerRadius);
            Combinable combinable2 = AndroidUtils.withSymmetricPadding(borderModifier, 16.0f, 0.0f, 2);
            RowPolicy boxMeasurePolicy = RowLayout.rememberRowMeasurePolicy(Arrangements.centerAlignment, Logger3.CENTER_OFFSET, composerImpl2, 48);
            int hashOf = ColorStateFactory.hashOf(composerImpl2);
            CompositionLocalMap localMap = composerImpl2.currentCompositionLocalMap();
            Combinable materializeModifier = CoroutineLauncher.materializeModifier(composerImpl2, combinable2);
            ComposeNodes.INSTANCE.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            // Standard node emission: a node is created when inserting and reused otherwise. The
            // measure policy, the locals and the modifier are then set, and the key hash is set
            // only when inserting or when the remembered hash differs.
            composerImpl2.startNode();
            if (composerImpl2.inserting) {
                composerImpl2.createNode(constructor);
            } else {
                composerImpl2.useNode();
            }
            NodeUpdaters.set(composerImpl2, NodeSetters.setMeasurePolicy, boxMeasurePolicy);
            NodeUpdaters.set(composerImpl2, NodeSetters.setLocalMap, localMap);
            HashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), hashOf)) {
                StringBuilders.reconcileNode(hashOf, composerImpl2, hashOf, setCompositeKeyHash);
            }
            NodeUpdaters.set(composerImpl2, NodeSetters.setModifier, materializeModifier);
            // An empty replaceable group keeps the slot table's group structure fixed.
            composerImpl2.startReplaceableGroup(-564214271);
            composerImpl2.endGroup(false);
            Combinable c = AndroidUtils.withEmptyBackground(new WeightElement(1.0f, true));
            // The contents are aligned CENTER_LEFT inside a weight-1 filling element; the lambda
            // is remembered under key 411237643 and captures the transformed title str.
            ContainerLayout.container(c, Logger3.CENTER_LEFT, false, ComposableLambdaKt.rememberComposableLambda(411237643, true, new FieldContentBody(title, text, z2, str, supportingTextStyle, dpToPx, rememberTextMeasurer), composerImpl2, 54), composerImpl2, 3120, 4);
            composerImpl2.endGroup(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl2.skipToGroupEnd();
        }
        // The restart block is set only when a recomposition scope exists, and it passes the
        // original i2 again.
        ScopeUpdate endRestartGroup = composerImpl2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FieldContentUpdate(title, text, z, z2, supportingTextStyle, visualTransformation, combinable, i2);
        }
    }

    /**
     * i2 holds change slots and i3 holds defaults: bit 256 of i3 means alignmentHolder was omitted
     * and RetryableError.DefaultAlignment is used.
     */
    public static final void TvTextField(final String title, final String text, final String error, final boolean z, Combinable combinable, boolean z2, AlignmentHolder alignmentHolder, Composer2 composer2, final int i2, final int i3) {
        AlignmentHolder alignmentHolder2;
        long j2;
        ComposerImpl startRestartGroup = (ComposerImpl) composer2;
        startRestartGroup.startRestartGroup(1879468415);
        int i4;
        if ((i2 & 6) == 0) {
            i4 = (startRestartGroup.changed(title) ? 4 : 2) | i2;
        } else {
            i4 = i2;
        }
        if ((i2 & 48) == 0) {
            i4 |= startRestartGroup.changed(text) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i4 |= startRestartGroup.changed(error) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i4 |= startRestartGroup.changed(z) ? 2048 : 1024;
        }
        // Slots 5 and 7 (196608 and 12582912) have no matching parameter, so they are ORed in as
        // fully set.
        int i5 = ((i2 & 24576) == 0 ? i4 | (startRestartGroup.changed(combinable) ? 16384 : 8192) : i4) | 196608;
        if ((1572864 & i2) == 0) {
            i5 |= startRestartGroup.changed(z2) ? 1048576 : 524288;
        }
        int i6 = i5 | 12582912;
        int i7 = i3 & 256;
        if (i7 != 0) {
            // 113246208 is 12582912 + 100663296, so slots 7 and 8 are both set when the default
            // alignment is used.
            i6 = 113246208 | i5;
            alignmentHolder2 = alignmentHolder;
        } else if ((100663296 & i2) == 0) {
            alignmentHolder2 = alignmentHolder;
            i6 |= startRestartGroup.changed(alignmentHolder) ? 67108864 : 33554432;
        } else {
            alignmentHolder2 = alignmentHolder;
        }
        // The body is skipped only when all nine slots read the same and bit 0 is clear: 38347922
        // is the eight-slot pattern 4793490 plus 33554432 for slot 8.
        if (startRestartGroup.shouldExecute(i6 & 1, (38347923 & i6) != 38347922)) {
            if (i7 != 0) {
                // The default is applied only when the body runs; the restart block then captures
                // this resolved holder.
                alignmentHolder2 = RetryableError.DefaultAlignment;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.input.TvTextField (TvTextField.kt:71)");
            }
            TextStyle bodyStyle = TypographyTokens.getTokensTypography(startRestartGroup).bodyStyle;
            long white = ColorPalette3.white;
            // The two branches use distinct group keys so that the slot table stays consistent
            // when the alignment type changes; the spacing chosen in j2 is merged into the body
            // style with white.
            if (alignmentHolder2 instanceof BulletPasswordTransformation) {
                startRestartGroup.startReplaceableGroup(2050387895);
                startRestartGroup.endGroup(false);
                j2 = contentPadding;
            } else {
                startRestartGroup.startReplaceableGroup(2050438611);
                j2 = TypographyTokens.getTokensTypography(startRestartGroup).bodyStyle.spanStyle.spacing;
                startRestartGroup.endGroup(false);
            }
            TextStyle colorAndIcons = TextStyle.merge(bodyStyle, white, 0L, null, null, j2, 0L, null, null, 16777086);
            ColumnPolicy rememberColumnMeasurePolicy = ColumnLayout.rememberColumnMeasurePolicy(Arrangements.spaceBetweenAlignment, Logger3.CENTER_BIAS, startRestartGroup, 48);
            int hashOf = ColorStateFactory.hashOf(startRestartGroup);
            CompositionLocalMap localMap = startRestartGroup.currentCompositionLocalMap();
            Combinable materializeModifier = CoroutineLauncher.materializeModifier(startRestartGroup, combinable);
            ComposeNodes.INSTANCE.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            startRestartGroup.startNode();
            if (startRestartGroup.inserting) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            NodeUpdaters.set(startRestartGroup, NodeSetters.setMeasurePolicy, rememberColumnMeasurePolicy);
            NodeUpdaters.set(startRestartGroup, NodeSetters.setLocalMap, localMap);
            HashSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            if (startRestartGroup.inserting || !Intrinsics.areEqual(startRestartGroup.rememberedValue(), hashOf)) {
                StringBuilders.reconcileNode(hashOf, startRestartGroup, hashOf, setCompositeKeyHash);
            }
            NodeUpdaters.set(startRestartGroup, NodeSetters.setModifier, materializeModifier);
            startRestartGroup.startReplaceableGroup(-270413011);
            startRestartGroup.endGroup(false);
            Modifier.Companion empty = Modifier.Companion;
            Combinable fieldModifier = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.b(empty, 1.0f), 44.0f);
            int i8 = i6 >> 6;
            FieldContent(title, text, z, z2, colorAndIcons, alignmentHolder2, fieldModifier, startRestartGroup, (i6 & 14) | 12582912 | (i6 & 112) | ((i6 >> 3) & 896) | ((i6 >> 9) & 7168) | 262144 | (i8 & 458752) | (i8 & 3670016));
            // An empty error, or z false, emits only an empty group with its own key, so no spacer
            // or error text appears.
            if (z && error.length() > 0) {
                startRestartGroup.startReplaceableGroup(-269959295);
                VerticalSpacersKt.verticalSpacer(6.0f, null, startRestartGroup, 6);
                Combinable combinable2 = AndroidUtils.withPaddingAll(androidx.compose.foundation.layout.b.b(empty, 1.0f), 4.0f);
                TextStyle supportingStyle = TypographyTokens.getTokensTypography(startRestartGroup).supportingStyle;
                // (i8 & 14) passes the error argument's change slot (slot 2 shifted down by 6) as
                // Text's first-slot flags.
                TextKt.Text(error, combinable2, ColorPalette3.ivory, 0L, null, null, 0L, new TextAlignment(5), 0L, 0, false, 3, 0, supportingStyle, startRestartGroup, (i8 & 14) | 432, 3072, 56824);
                startRestartGroup.endGroup(false);
            } else {
                startRestartGroup.startReplaceableGroup(-269547987);
                startRestartGroup.endGroup(false);
            }
            startRestartGroup.endGroup(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new TvTextFieldUpdate(title, text, error, z, combinable, z2, alignmentHolder2, i2, i3);
        }
    }
}
