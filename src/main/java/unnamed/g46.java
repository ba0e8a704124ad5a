/*
 * Draws an icon. a turns an h66 image into a painter through AnimationSpecs.I and hands it to
 * IconInternal. IconInternal remembers a tint lambda and a semantics block, picks
 * DefaultIconModifier when the painter has no usable size, and emits a Box. In both functions i
 * carries per-parameter change bits and i2 marks defaulted parameters. The body is skipped when
 * everything reports unchanged, and the restart scope re-invokes the function through
 * IconUpdateBlock.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

public abstract class g46 {
    /**
     * Used in place of the painter's own size when that size is unusable; built once from yc6.h.
     */
    public static final Modifier DefaultIconModifier = SizeModifiers.size(Modifier.Companion, yc6.h);

    public static final void a(h66 imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int i, int i2) {
        Modifier modifier2;
        int changed;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-126890956);
        // Slots in i are: 2/4 imageVector, 16/32 contentDescription, 128/256 modifier, 1024/2048
        // tint. An empty slot is filled here by comparing, setting the higher bit when the value
        // changed and the lower bit when it did not.
        if ((i & 6) == 0) {
            changed = (composerImpl.changed(imageVector) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composerImpl.changed(contentDescription) ? 32 : 16;
        }
        // Bit 4 of i2 means the modifier was defaulted, so its slot gets 384 and is never
        // compared.
        if ((i2 & 4) != 0) {
            changed |= 384;
            modifier2 = modifier;
        } else {
            if ((i & 384) == 0) {
                modifier2 = modifier;
                changed |= composerImpl.changed(modifier2) ? 256 : 128;
            } else {
                modifier2 = modifier;
            }
        }
        if ((i & 3072) == 0) {
            // A defaulted tint (bit 8 of i2) always records 1024.
            changed |= (i2 & 8) == 0 && composerImpl.changed(tint) ? 2048 : 1024;
        }
        // Worked case: slots 2, 16, 384 and 1024 give changed & 1171 = 1170, so the body is
        // skipped unless bit 0 is set. Any changed slot lacks its low bit and forces execution.
        if (composerImpl.shouldExecute((changed & 1171) != 1170, changed & 1)) {
            composerImpl.startDefaults();
            // With bit 0 set and valid defaults, the caller's values stand. & -7169 still clears
            // bits 1024, 2048 and 4096 for a defaulted tint.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    changed &= -7169;
                }
            } else {
                if ((i2 & 4) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i2 & 8) != 0) {
                    tint = ((ColorConstants) composerImpl.consume(uu2.a())).value;
                    changed &= -7169;
                }
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.Icon (Icon.kt:69)");
            }
            // Passing the painter slot as 8 leaves IconInternal's low slot bits clear, so it
            // compares the painter with changedInstance.
            IconInternal(AnimationSpecs.I(imageVector, composerImpl), contentDescription, modifier2, tint, composerImpl, (changed & 112) | 8 | (changed & 896) | (changed & 7168), 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restart block gets the original i and i2, so a rerun repeats the same default
        // handling.
        ScopeUpdateScope scopeUpdateEndRestartGroup = composerImpl.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new IconUpdateBlock(imageVector, contentDescription, modifier2, tint, i, i2, (byte) 0));
        }
    }

    public static final void IconInternal(bi9 painter, String str, Modifier modifier, long j, Composer composer, int i, int i2) {
        Modifier elementA;
        int changed;
        Modifier modifier2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2142239481);
        if ((i & 6) == 0) {
            changed = (composerImpl.changedInstance(painter) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composerImpl.changed(str) ? 32 : 16;
        }
        int i3 = i2 & 4;
        if (i3 != 0) {
            changed |= 384;
            modifier2 = modifier;
        } else {
            if ((i & 384) == 0) {
                modifier2 = modifier;
                changed |= composerImpl.changed(modifier2) ? 256 : 128;
            } else {
                modifier2 = modifier;
            }
        }
        if ((i & 3072) == 0) {
            changed |= composerImpl.changed(j) ? 2048 : 1024;
        }
        int i4 = changed;
        if (composerImpl.shouldExecute((i4 & 1171) != 1170, i4 & 1)) {
            composerImpl.startDefaults();
            Modifier modifier3 = Modifier.Companion;
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else if (i3 != 0) {
                modifier2 = modifier3;
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.Icon (Icon.kt:142)");
            }
            // Tint slot 2048 rebuilds the lambda. Slot 1024 gives 1024 ^ 3072 = 2048, which is not
            // above 2048, so the remembered lambda is reused. Slot 4096 gives 7168 and falls back
            // to changed(j).
            boolean tintChanged = ((i4 & 7168) ^ 3072) > 2048 && composerImpl.changed(j) || (i4 & 3072) == 2048;
            Object objRememberedValue = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (tintChanged || objRememberedValue == empty) {
                // With an unspecified tint, no tint lambda reaches the draw call.
                objRememberedValue = ColorEquality.areEqual(j, ColorKt.UnspecifiedColor) ? null : new ColorLambda(j, 5);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            ColorLambda colorLambda = (ColorLambda) objRememberedValue;
            if (str != null) {
                // Distinct group keys keep the remembered semantics block only while a description
                // is given.
                composerImpl.startReplaceGroup(-536990979);
                boolean z = (i4 & 112) == 32;
                Object objRememberedValue2 = composerImpl.rememberedValue();
                if (z || objRememberedValue2 == empty) {
                    objRememberedValue2 = new ContentDescriptionBlock((byte) 1, str);
                    composerImpl.updateRememberedValue(objRememberedValue2);
                }
                // Built on a fresh Modifier.Companion and supplied last in the Box's modifier
                // chain.
                elementA = SemanticsModifiers.a(modifier3, false, (OneArgFunction) objRememberedValue2);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-536832197);
                composerImpl.endReplaceGroup();
                elementA = modifier3;
            }
            // An unspecified or infinite intrinsic size falls back to the default icon size
            if (!Size3.equalsPacked(painter.h(), 9205357640488583168L)) {
                long intrinsicSize = painter.h();
                // The upper and lower 32 bits hold the two floats. Only when both are infinite is
                // the default size used; one infinite side keeps Modifier.Companion.
                float fIntBitsToFloat = Float.intBitsToFloat((int) (intrinsicSize >> 32));
                float fIntBitsToFloat2 = Float.intBitsToFloat((int) (intrinsicSize & 4294967295L));
                if (Float.isInfinite(fIntBitsToFloat) && Float.isInfinite(fIntBitsToFloat2)) {
                    modifier3 = DefaultIconModifier;
                }
            } else {
                modifier3 = DefaultIconModifier;
            }
            BoxKt.Box(androidx.compose.ui.draw.a.a(modifier2.d(modifier3), painter, null, ContentScaling.DEFAULT, 0.0F, colorLambda, 22).d(elementA), composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateEndRestartGroup = composerImpl.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.updateScope(new IconUpdateBlock(painter, str, modifier2, j, i, i2, (byte) 1));
        }
    }
}
