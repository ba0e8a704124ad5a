/*
 * Holds the author text style and a composable row that shows the author name, followed by a
 * verified icon when the author is verified. The function records change bits for its two tracked
 * arguments and skips its body when none need work. When it runs, it builds a row node, places the
 * name so it takes the free width, and adds the icon in a group of its own. It then registers
 * AuthorInfoBlock so the composition can rerun the row with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

public abstract class VideoItemAuthorInfoKt {
    public static final TextStyle authorTextStyle;

    static {
        k95 fontFamily = AppFonts.defaultFamily;
        long fontSize = ContextMenuColors.toSp(11);
        long lineHeight = ContextMenuColors.toSp(16);
        ia5 fontWeight = ia5.f;
        long primary20 = ColorPrimary.primary20;
        // The style uses an 11 sp font and a 16 sp line height in the primary20 colour. It is
        // created once at class load and shared by every call.
        authorTextStyle = new TextStyle(primary20, fontSize, fontWeight, fontFamily, 0L, 5, lineHeight, null, null, 0, 16613336);
    }

    public static final void VideoItemAuthorInfo(int changed, Composer2 composer, Combinable modifier, String authorName, boolean isVerified) {
        authorName.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(322701535);
        // Each tracked argument adds one of two bits, depending on whether the composer reports it
        // as changed: 32 or 16 for the name and 256 or 128 for the verified flag.
        int flags = changed | (composerImpl.changed(authorName) ? 32 : 16) | (composerImpl.changed(isVerified) ? 256 : 128);
        // The first argument is false only when bits 1, 4 and 7 are set and bit 0 is clear.
        // Example: changed 2 with neither value changed gives 2+16+128 = 146, and the body is
        // skipped to the group end.
        if (composerImpl.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.videoview.videoinfo.VideoItemAuthorInfo (VideoItemAuthorInfo.kt:30)");
            }
            LayoutPolicy rowPolicy = BoxMeasurePolicy.measurePolicy(Arrangements.centerAlignment, Logger3.LEADING_OFFSET, composerImpl, 0);
            int keyHash = CompositionKeys.currentKeyHash(composerImpl);
            LocalMap localMap = composerImpl.l();
            Combinable applied = BusinessScopeHolder.materialize(composerImpl, modifier);
            UiNode.defaults.getClass();
            StaticLocalDefault staticCompositionLocal = LocalDefaults.nodeFactory;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(staticCompositionLocal);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs.set(composerImpl, LocalDefaults.setMeasurePolicy, rowPolicy);
            AnimationSpecs.set(composerImpl, LocalDefaults.setLocalMap, localMap);
            UpdateBlock updateBlock = LocalDefaults.setKeyHash;
            // The key hash is written only when the node is new or the remembered value differs.
            // This avoids repeating the update on every recomposition.
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                StringBuilders.applyKeyHash(keyHash, composerImpl, keyHash, updateBlock);
            }
            AnimationSpecs.set(composerImpl, LocalDefaults.setModifier, applied);
            // A weight of 1 makes the name fill the space left beside the icon. The shift passes
            // the name's change bits on to text: 32 >> 3 & 0xe gives 4.
            TextComponent.text(authorName, new WeightElement(1.0F, false), 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, authorTextStyle, composerImpl,
                    flags >> 3 & 0xe, 1575984, 55292);
            if (isVerified) {
                // The two branches use different group keys, so switching isVerified swaps the
                // icon in or out without disturbing the surrounding slots.
                composerImpl.startReplaceGroup(190485487);
                Combinable size = androidx.compose.foundation.layout.b.k(IntrinsicCalc.padding(Modifier.Companion, 5.0F, 0.0F, 0.0F, 0.0F, 14), 12.0F);
                FavouriteChangeKt.icon(PainterResources.painter(2131231814, 6, composerImpl), null, size, ColorConstants.defaultTint, composerImpl, 3504, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(190787551);
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdate endRestartGroup;
        if ((endRestartGroup = composerImpl.endRestartGroup()) != null) {
            // The restart block keeps the original changed value rather than the computed flags,
            // so a rerun evaluates the change bits again.
            endRestartGroup.block = new AuthorInfoBlock(modifier, authorName, isVerified, changed, (byte) 2);
        }
    }
}
