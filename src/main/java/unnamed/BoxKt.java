/*
 * Supplies the pieces of a Compose Box layout: measure policies looked up by alignment, a
 * composable that emits one layout node with no children, placement of a measured child, and a
 * measure policy remembered in the composition. The class initializer fills two nine-entry maps,
 * one for each value of the matchParentSize flag. getBoxMeasurePolicy reads those maps and falls
 * back to the library's maybeCachedBoxMeasurePolicy for any other alignment. placeBoxChild lets an
 * alignment carried in a child's parent data override the box's own, while Box and
 * rememberBoxMeasurePolicy work through ComposerImpl groups and its remembered-value slot.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.Alignment;

public abstract class BoxKt {
    /**
     * Holds policies for the nine standard alignments with matchParentSize true, and
     * alignmentMapFalse holds the same for false. Both are filled in the class initializer and
     * read by getBoxMeasurePolicy.
     */
    public static final CacheMap alignmentMapTrue;
    public static final CacheMap alignmentMapFalse;

    /**
     * Returned by rememberBoxMeasurePolicy whenever its flag is false, so that case needs no
     * remembered slot.
     */
    public static final MeasurePolicy defaultBoxMeasurePolicy;

    /**
     * Pushed into the emitted node's measure-policy setter by Box.
     */
    public static final SizePolicy defaultAlignment;

    static {
        alignmentMapTrue = createAlignmentMap(true);
        alignmentMapFalse = createAlignmentMap(false);
        defaultBoxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Logger3.BOTTOM_LEFT, false);
        defaultAlignment = SizePolicy.ZERO_POLICY;
    }

    /**
     * Emits one layout node with the given modifier and no children. The flag word i carries the
     * caller's change information for the modifier, and the restart scope is given a BoxUpdate
     * holding the same modifier and flags.
     */
    public static final void Box(Modifier combinable, Composer composer2, int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        composerImpl.startReplaceableGroup(-211209833);
        // Bits 1 and 2 of i describe the modifier. When both are clear the caller gave no answer,
        // so the composer is asked and 4 (changed) or 2 (same) is merged in. Example: i = 0 with a
        // changed modifier gives i2 = 4.
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(combinable) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // The first argument is false only when the low two bits equal 2, e.g. i2 = 2 from an
        // unchanged modifier; i2 = 4 gives 0 and so true. shouldExecute then decides whether the
        // body runs, and otherwise skipToGroupEnd keeps the earlier node.
        if (composerImpl.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.layout.Box (Box.kt:232)");
            }
            // The composite key hash is reduced to an int for the node's key-hash setter below.
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0));
            Modifier combinableMaterialize = ComposedModifierKt.materializeModifier(composerImpl, combinable);
            CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
            DefaultsHolder2.INSTANCE.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A new node is created from the ComposeUiNode constructor only while the composer is
            // inserting; otherwise the existing node at this position is reused.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            // Each setter call passes a value to the node through the composer; the modifier set
            // here is the materialized one, not the raw argument.
            AnimationSpecs2.set(composerImpl, defaultAlignment, ComposeUiNode.Companion.getSetMeasurePolicy());
            AnimationSpecs2.set(composerImpl, compositionLocalMapCurrentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            AnimationSpecs2.updateDefault(composerImpl, ComposeUiNode.Companion.getSetDensity());
            AnimationSpecs2.set(composerImpl, combinableMaterialize, ComposeUiNode.Companion.getSetModifier());
            AnimationSpecs2.setInt(composerImpl, iHashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A BoxUpdate is registered only when the composer hands back a restart scope.
        ScopeUpdateScope scopeUpdateEndRestartGroup = composerImpl.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new BoxUpdate(combinable, i));
        }
    }

    /**
     * Maps each of the nine standard alignments, top-start through bottom-end, to the library's
     * measure policy for that alignment and the given matchParentSize. The capacity of 9 matches
     * the entry count.
     */
    public static final CacheMap createAlignmentMap(boolean matchParentSize) {
        CacheMap cacheMap = new CacheMap(9);
        Alignment biasAlignment = Alignment.Companion.getTopStart();
        cacheMap.put(biasAlignment, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment, matchParentSize));
        Alignment biasAlignment2 = Alignment.Companion.getTopCenter();
        cacheMap.put(biasAlignment2, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment2, matchParentSize));
        Alignment biasAlignment3 = Alignment.Companion.getTopEnd();
        cacheMap.put(biasAlignment3, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment3, matchParentSize));
        Alignment biasAlignment4 = Alignment.Companion.getCenterStart();
        cacheMap.put(biasAlignment4, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment4, matchParentSize));
        Alignment biasAlignment5 = Alignment.Companion.getCenter();
        cacheMap.put(biasAlignment5, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment5, matchParentSize));
        Alignment biasAlignment6 = Alignment.Companion.getCenterEnd();
        cacheMap.put(biasAlignment6, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment6, matchParentSize));
        Alignment biasAlignment7 = Alignment.Companion.getBottomStart();
        cacheMap.put(biasAlignment7, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment7, matchParentSize));
        Alignment biasAlignment8 = Alignment.Companion.getBottomCenter();
        cacheMap.put(biasAlignment8, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment8, matchParentSize));
        Alignment biasAlignment9 = Alignment.Companion.getBottomEnd();
        cacheMap.put(biasAlignment9, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment9, matchParentSize));
        return cacheMap;
    }

    /**
     * Picks the map matching z and looks the alignment up. An alignment outside the nine standard
     * ones misses, and its policy is then built by maybeCachedBoxMeasurePolicy instead of being
     * read from the map.
     */
    public static final FrameHandler getBoxMeasurePolicy(Alignment alignment, boolean z) {
        FrameHandler frameHandler = (FrameHandler) (z ? alignmentMapTrue : alignmentMapFalse).get(alignment);
        return frameHandler == null ? androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, z) : frameHandler;
    }

    /**
     * Places one measured child inside a box of width i and height i2.
     */
    public static final void placeBoxChild(LayoutPlacer layoutPlacer, AbstractPositionedNode abstractPositionedNode, IntrinsicMeasureScope intrinsicMeasureScope, LayoutDirection layoutDirection, int i, int i2, Alignment alignment) {
        SourceEnabledNode sourceEnabledNode;
        Alignment alignment2;
        // The child's parent data can carry its own alignment. When that data is a
        // SourceEnabledNode with a non-null alignment, that alignment is used; otherwise the
        // box-wide alignment argument applies.
        Object parentData = intrinsicMeasureScope.getParentData();
        if (parentData instanceof SourceEnabledNode) {
            sourceEnabledNode = (SourceEnabledNode) parentData;
        } else {
            sourceEnabledNode = null;
        }
        if (sourceEnabledNode == null || (alignment2 = sourceEnabledNode.alignment) == null) {
            alignment2 = alignment;
        }
        // centerX and centerY are packed as the size argument to align, the first value in the
        // high 32 bits and the second in the low 32 bits. The mask stops a negative low value from
        // sign-extending over the high word. Example: 100 and 50 pack to (100L << 32) | 50. The
        // box's i and i2 are packed the same way, and the packed offset from align goes to
        // placeAtPacked.
        int i3 = abstractPositionedNode.centerX;
        int i4 = abstractPositionedNode.centerY;
        LayoutPlacer.placeAtPacked(layoutPlacer, abstractPositionedNode, alignment2.align((((long) i3) << 32) | (((long) i4) & 4294967295L), (((long) i) << 32) | (((long) i2) & 4294967295L), layoutDirection));
    }

    /**
     * Returns a measure policy for the TopStart alignment with matchParentSize z, remembered in
     * the composer so it is rebuilt only on change; i carries the caller's change flags for z.
     */
    public static final MeasurePolicy rememberBoxMeasurePolicy(int i, ComposerImpl composerImpl, boolean z) {
        Alignment biasAlignment = Alignment.Companion.getTopStart();
        MeasurePolicy boxMeasurePolicyL;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.foundation.layout.rememberBoxMeasurePolicy (Box.kt:109)");
        }
        // The alignment is compared with itself, so this test is decided by z alone: when z is
        // false the shared defaultBoxMeasurePolicy is returned and the group stays empty.
        if (biasAlignment.equals(biasAlignment) && !z) {
            composerImpl.startReplaceableGroup(244332343);
            composerImpl.endReplaceGroup();
            boxMeasurePolicyL = defaultBoxMeasurePolicy;
        } else {
            composerImpl.startReplaceableGroup(244380021);
            // z counts as changed when its bits under mask 112 are not settled and the composer
            // reports a change, or when bits 4 and 5 equal 32. Example: i = 0 gives 0 ^ 48 = 48 >
            // 32, so the composer is asked. i = 32 forces a change. i = 16 gives 32, which is not
            // above 32, and 16 & 48 is not 32, so only an alignment change counts.
            boolean zChanged = composerImpl.changed(biasAlignment) | ((((i & 112) ^ 48) > 32 && composerImpl.changed(z)) || (i & 48) == 32);
            Object objRememberedValue = composerImpl.rememberedValue();
            // The policy is built and stored when a change was seen or the slot still holds the
            // composer's empty marker, as on first composition; otherwise the remembered one is
            // cast and reused.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                boxMeasurePolicyL = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(biasAlignment, z);
                composerImpl.updateRememberedValue(boxMeasurePolicyL);
            } else {
                boxMeasurePolicyL = (MeasurePolicy) objRememberedValue;
            }
            composerImpl.endReplaceGroup();
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return boxMeasurePolicyL;
    }
}
