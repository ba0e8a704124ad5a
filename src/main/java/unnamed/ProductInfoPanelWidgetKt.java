/*
 * Builds a fixed-width Compose panel: a column holding a gradient card, and under it an optional
 * warning row with an icon and a caption. The card shows a title and then either an empty-state
 * text or a spaced list of items. productInfoPanelWidget composes productInfoCard and, when the
 * warning string is non-blank, productWarning. It passes each one a slice of its own change-flag
 * word so the callee can skip arguments that have not changed. advantageItem draws one entry as a
 * gradient image tile followed by text. All four functions follow the same restart protocol: open
 * a restart group, compute change flags, emit or skip, then close the group and register a lambda
 * that calls the function again with the same arguments. The two brushes are built once in the
 * static initializer and shared by every call.
 */
package unnamed;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.res.PainterResources_androidKt;

public abstract class ProductInfoPanelWidgetKt {

    /**
     * Gradient behind the 44 square tile in each advantageItem, built from two colors at class
     * load.
     */
    public static final GradientBrush advantageBrush;
    /**
     * Background of the card in productInfoCard, built from three color stops at class load.
     */
    public static final GradientBrush cardBrush;

    static {
        // Stops sit at 0, 0.55 and 1.0, and the first two use the same color. The first 55% of the
        // gradient is flat, and the blend happens only over the last 45%.
        EventParam[] pairs = {
                new EventParam(Float.valueOf(0.0f), new ColorConstants(ColorPalette3.blue)),
                new EventParam(Float.valueOf(0.55f), new ColorConstants(ColorPalette3.blue)),
                new EventParam(Float.valueOf(1.0f), new ColorConstants(CoreUtils.toHighBits(4281214274L)))
        };
        cardBrush = PreferencesSerializer.createFromPairsDefault(pairs, 0L, 0L, 14);
        // The two tile colors are wrapped into a list before the brush is made; the first color is
        // the start of the gradient.
        advantageBrush = PreferencesSerializer.createFromListZeroMin(DelayHelper2.toList(new ColorConstants[]{new ColorConstants(CoreUtils.toHighBits(4281874044L)), new ColorConstants(CoreUtils.toHighBits(4283119744L))}));
    }

    /**
     * Composes the panel: a 336-wide column whose card takes the weighted space, then the warning
     * if there is one. i carries the caller's change flags. composer2 is cast straight to
     * ComposerImpl, so any other Composer implementation throws ClassCastException here.
     */
    public static final void productInfoPanelWidget(final Modifier modifier, final String title, final AdvantageList items, final String str, Composer composer2, final int i) {
        androidx.compose.runtime.ComposerImpl startRestartGroup = (androidx.compose.runtime.ComposerImpl) composer2;
        startRestartGroup.startRestartGroup(-187445252);
        // Packs a 3-bit change slot per argument above the force bit 0: modifier at bits 1-3,
        // title at 4-6, items at 7-9 and str at 10-12. Each slot gets "different" (4, 32, 256,
        // 2048) or "same" (2, 16, 128, 1024). All four slots are filled from changed() regardless
        // of what i holds, and i's bits are ORed in as well.
        int i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i
                | (startRestartGroup.changed(title) ? 32 : 16)
                | (startRestartGroup.changed(items) ? 256 : 128)
                | (startRestartGroup.changed(str) ? 2048 : 1024);
        // 1171 masks the force bit plus the four "same" bits, and 1170 is the case where all four
        // arguments are the same and force is clear; only then is the body skipped. Example: if
        // only title changed, i2 is 1024|128|32|2, which masks to 1154, not 1170, so the body
        // runs.
        if (startRestartGroup.shouldExecute((i2 & 1171) != 1170, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.widgets.productinfo.ProductInfoPanelWidget (ProductInfoPanelWidget.kt:56)");
            }
            // The panel width is fixed at 336 on top of whatever the caller's modifier chain sets.
            Modifier o = SizeModifiers.width(modifier.then(androidx.compose.foundation.layout.b.b), 336.0f);
            // The column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startRestartGroup, 0);
            // The key hash, the composition locals and the materialized modifier describe this
            // call site, so they are read before the node is opened.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(startRestartGroup, o);
            ComposeUiNode.Companion defaultInstance = ComposeUiNode.Companion;
            defaultInstance.getClass();
            // The constructor is only invoked when a new node has to be inserted.
            kotlin.jvm.functions.Function0 composeNodeHolder = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startDefaults();
            // On the first composition a fresh layout node is inserted. On recomposition the node
            // already stored at this position is reused.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeHolder);
            } else {
                startRestartGroup.useNode();
            }
            // These setters act on the node opened just above. They must stay between
            // createNode/useNode and endNode.
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written on insert, or when it differs from the value remembered in
            // the slot table. Stable recompositions therefore skip the write.
            if (startRestartGroup.getInserting() || !Objects2.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, nodeSetter3);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), contentModifier);
            // 1008 keeps bits 4-9, the title and items slots, which sit at the same positions in
            // productInfoCard. The modifier slot is cleared, so the card computes that flag
            // itself. The card fills the width and gets a weight of 1.
            productInfoCard(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f).combine(new WeightElement(1.0f, true)), title, items, startRestartGroup, i2 & 1008);
            // A null or blank warning still opens and closes a group under its own key. The two
            // branches therefore stay distinct and balanced, and toggling the warning does not
            // misalign later slots.
            if (str == null || StringUtils.isBlank(str)) {
                startRestartGroup.startReplaceableGroup(-1252884496);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceableGroup(-1253008465);
                // Adds a 16 gap between the card and the warning.
                VerticalSpacersKt.verticalSpacer(16.0f, null, startRestartGroup, 6);
                // str's slot at bits 10-12, shifted right by 6, lands on bits 4-6 (mask 112),
                // which is where productWarning reads str. Example: 2048 becomes 32. The modifier
                // argument passed is null.
                productWarning((i2 >> 6) & 112, startRestartGroup, null, str);
                startRestartGroup.endReplaceGroup();
            }
            // Closes the column node opened above. Every createNode/useNode must be paired with
            // exactly one endNode.
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // All arguments are unchanged and no pass is forced, so the content emitted last time
            // stays as it is.
            startRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means this group can be invalidated. The lambda replays the call with
        // the original arguments and the caller's i, not the computed i2.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartLambda(modifier, title, items, str, i, (byte) 19));
        }
    }

    /**
     * Composes the gradient card: a top gap, the title, a second gap, then either the empty-state
     * text or the item list. For each argument, changed() is asked only when the caller left that
     * argument's slot at 0. The title and items flags forwarded by productInfoPanelWidget are
     * reused as given, while modifier is always checked here.
     */
    public static final void productInfoCard(final Modifier modifier, final String title, final AdvantageList items, Composer composer2, final int i) {
        int i2;
        androidx.compose.runtime.ComposerImpl startRestartGroup = (androidx.compose.runtime.ComposerImpl) composer2;
        startRestartGroup.startRestartGroup(1874554939);
        if ((i & 6) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= startRestartGroup.changed(title) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= startRestartGroup.changed(items) ? 256 : 128;
        }
        // 147 is the force bit plus the "same" bits 2, 16 and 128. The value 146 means all three
        // arguments are the same, and the card is then skipped.
        if (startRestartGroup.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.widgets.productinfo.ProductInfoCard (ProductInfoPanelWidget.kt:85)");
            }
            ThemeLocals.current(startRestartGroup).getClass();
            // The caller's modifier is wrapped with the 32 rounded-corner value, then the card
            // brush background, then a 25 offset on the first axis.
            Modifier offset = AndroidUtils.offset(BackgroundModifiers.withBackground(AndroidUtils.withPadding(modifier, DpUtils.roundedCorners(32.0f)), cardBrush, null, 6), 25.0f, 0.0f, 2);
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startRestartGroup, 0);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(startRestartGroup, offset);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeHolder = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startDefaults();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeHolder);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 nodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Objects2.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, nodeSetter);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), contentModifier);
            // 32 gap above the title.
            VerticalSpacersKt.verticalSpacer(32.0f, null, startRestartGroup, 6);
            // Moves title's slot from bits 4-6 down to bits 1-3, text's first slot, because title
            // is text's first argument. Example: "title changed" 32 becomes 4.
            int i3 = (i2 >> 3) & 14;
            TextStyle headlineStyle = TypographyTokens.current(startRestartGroup).headline;
            // The same color is used for the title and the empty-state text.
            long j = ColorPalette3.primaryText;
            TextComponents.text(title, null, j, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, headlineStyle, startRestartGroup, i3, 3120, 55290);
            VerticalSpacersKt.verticalSpacer(20.0f, null, startRestartGroup, 6);
            // The emptiness of items picks the branch. Each branch has its own replaceable group
            // key, so switching between empty and non-empty replaces the content instead of
            // reusing mismatched slots.
            boolean empty = items.isEmpty();
            Modifier.Companion companion = Modifier.Companion;
            if (empty) {
                startRestartGroup.startReplaceableGroup(1440075047);
                // The empty-state text gets 25 padding on one side and 0 on the other three. Its
                // string comes from a resource looked up during composition.
                Modifier fillWidth = AndroidUtils.paddingOf(companion, 0.0f, 0.0f, 25.0f, 0.0f, 11);
                TextComponents.text(StringResources_androidKt.stringResource(2131952925, startRestartGroup, 0), fillWidth, j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypographyTokens.current(startRestartGroup).body, startRestartGroup, 48, 0, 65528);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceableGroup(1440360154);
                // A non-empty list goes into a weighted, full-width container with 12 spacing
                // between entries. The content is a lambda remembered under a fixed key and bound
                // to items, so one instance is kept across recompositions.
                SurfaceLayout.card(SizeKt.fillMaxWidth(companion, 1.0f).combine(new WeightElement(1.0f, true)), new SpacedArrangement(12.0f, true, new SpacingAlignment((byte) 25)), null, null, 0, 1, ComposableLambdaKt.rememberComposableLambda(1561684174, true, new ComposeContentLambda2(items, (byte) 11), startRestartGroup, 54), startRestartGroup, 1769520);
                startRestartGroup.endReplaceGroup();
            }
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The refresh captures the caller's i together with the same three arguments.
            endRestartGroup.updateScope(new ProductInfoCardRefresh((byte) 5, i, modifier, title, items));
        }
    }

    /**
     * Draws one entry as a row: a 44 square tile with 16 rounded corners and the advantage brush
     * holding a 20 image loaded from imageUrl, then a 12 gap and the entry text. There is a single
     * argument, so the flag mask 3 covers only the force bit and its slot, and 2 means "same".
     */
    public static final void advantageItem(final PaymentAdvantageUi paymentAdvantageUi, Composer composer2, final int i) {
        androidx.compose.runtime.ComposerImpl startRestartGroup = (androidx.compose.runtime.ComposerImpl) composer2;
        startRestartGroup.startRestartGroup(1675892539);
        int i2 = (startRestartGroup.changed(paymentAdvantageUi) ? 4 : 2) | i;
        if (startRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.widgets.productinfo.AdvantageItem (ProductInfoPanelWidget.kt:132)");
            }
            MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), startRestartGroup, 48);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier contentModifier = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeHolder = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startDefaults();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeHolder);
            } else {
                startRestartGroup.useNode();
            }
            // The setters are kept in locals because they are applied twice, first to the row and
            // then to the nested box.
            Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(startRestartGroup, nodeSetter, rowMeasurePolicy);
            Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(startRestartGroup, nodeSetter2, currentCompositionLocalMap);
            Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Objects2.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, nodeSetter3);
            }
            Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(startRestartGroup, nodeSetter4, contentModifier);
            Modifier sized = SizeModifiers.size(companion, 44.0f);
            ThemeLocals.current(startRestartGroup).getClass();
            Modifier b = BackgroundModifiers.withBackground(AndroidUtils.withPadding(sized, DpUtils.roundedCorners(16.0f)), advantageBrush, null, 6);
            // The nested box reuses the row's constructor and setters with its own measure policy,
            // locals and modifier.
            FrameHandler boxPolicy2 = BoxLayouts.boxMeasurePolicy(Alignments.boxAlignment, false);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier contentModifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, b);
            // This node is opened before the row is closed, so it becomes the row's first child.
            startRestartGroup.startDefaults();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeHolder);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, nodeSetter, boxPolicy2);
            AnimationSpecs2.set(startRestartGroup, nodeSetter2, currentCompositionLocalMap2);
            if (startRestartGroup.getInserting() || !Objects2.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash2)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash2, nodeSetter3);
            }
            AnimationSpecs2.set(startRestartGroup, nodeSetter4, contentModifier2);
            DnsProbe.image(paymentAdvantageUi.imageUrl, SizeModifiers.size(companion, 20.0f), ContentScales.imageScale, startRestartGroup, 1573296, 1976);
            // Closes the box. The spacer and text that follow are added to the row, not the box.
            startRestartGroup.endNode();
            CompatHelpers.horizontalSpacer(12.0f, null, startRestartGroup, 6);
            String text = paymentAdvantageUi.text;
            TextStyle bodyStyle = TypographyTokens.current(startRestartGroup).body;
            long j = ColorPalette3.primaryText;
            TextComponents.text(text, null, j, 0L, null, null, 0L, null, 0L, 2, false, 2, 0, bodyStyle, startRestartGroup, 0, 3120, 55290);
            // Closes the row, which balances the first createNode/useNode.
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda re-invokes the item with the same data and the caller's flags.
            endRestartGroup.updateScope(new ContentLambda5(paymentAdvantageUi, i, (byte) 0));
        }
    }

    /**
     * Composes the warning row: full width, a 20 icon from a drawable resource, a 6 gap, then str
     * as caption text in amber. Its parameters run in a different order from the other functions:
     * flags, composer, modifier, text.
     */
    public static final void productWarning(int i, Composer composer2, final Modifier combinable, final String str) {
        Modifier modifier;
        androidx.compose.runtime.ComposerImpl startRestartGroup = (androidx.compose.runtime.ComposerImpl) composer2;
        startRestartGroup.startRestartGroup(-1467336221);
        // The modifier is always treated as defaulted.
        int i1 = i | 6;
        // str's slot is checked only when the caller left bits 4-6 empty. productInfoPanelWidget
        // always fills those bits through its shifted flags.
        int i2 = (i & 48) == 0 ? i1 | (startRestartGroup.changed(str) ? 32 : 16) : i1;
        // 19 is the force bit, the modifier's "same" bit 2 (always set by i | 6) and str's "same"
        // bit 16. The row is therefore skipped only when str is unchanged and no pass is forced.
        if (startRestartGroup.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.widgets.productinfo.ProductWarning (ProductInfoPanelWidget.kt:167)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), Alignments.rowVertical, startRestartGroup, 48);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(startRestartGroup, fillWidth);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeHolder = ComposeUiNode.Companion.getConstructor();
            startRestartGroup.startDefaults();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(composeNodeHolder);
            } else {
                startRestartGroup.useNode();
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicy);
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            Function2 nodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (startRestartGroup.getInserting() || !Objects2.areEqual(startRestartGroup.rememberedValue(), currentCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(startRestartGroup, currentCompositeKeyHash, nodeSetter);
            }
            AnimationSpecs2.set(startRestartGroup, ComposeUiNode.Companion.getSetModifier(), contentModifier);
            Modifier k = SizeModifiers.size(companion, 20.0f);
            ComposeUtils3.icon(PainterResources_androidKt.painterResource(2131231832, startRestartGroup, 0), null, k, null, null, 0.0f, null, startRestartGroup, 440, 120);
            CompatHelpers.horizontalSpacer(6.0f, null, startRestartGroup, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            // Typography is read straight from its composition local inside its own trace span.
            // The consume call also records this group as a reader of that local.
            TypographyTokens2 typography = (TypographyTokens2) startRestartGroup.consume(TypographyTokens.local);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyle captionStyle = typography.caption;
            // (i2 >> 3) & 14 moves str's slot into text's first slot, just as the title is handled
            // in productInfoCard.
            TextComponents.text(str, null, ColorPalette3.amber, 0L, null, null, 0L, null, 0L, 2, false, 3, 0, captionStyle, startRestartGroup, (i2 >> 3) & 14, 3120, 55290);
            startRestartGroup.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After a full pass the restart lambda receives Modifier.Companion; after a skip it
            // receives the modifier that was passed in.
            modifier = companion;
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier = combinable;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new WarningRefresh(modifier, str, i, (byte) 1));
        }
    }
}
