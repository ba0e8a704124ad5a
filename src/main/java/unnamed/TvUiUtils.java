/*
 * Static helpers of two kinds: Compose UI functions for a TV terms screen, a QR-code painter, a
 * scaffold, a submenu header and a timer screen, plus small utilities for XML pull parsing, job
 * parameters, byte escaping, tooltips, annotations and variance. termsScreenRoute resolves a view
 * model and calls termsScreen. leftSideMenu draws six termsTvButton entries, and rightSideMenu
 * shows a loading box, HTML text or qrText, which uses rememberQrBitmapPainter. Each restartable
 * composable opens a restart group, folds per-parameter change flags into dirty words, runs or
 * skips, then registers a lambda that re-invokes itself. Remembered slots are read in a fixed
 * order on every pass.
 */
package unnamed;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import android.app.job.JobParameters;
import android.net.Uri;
import android.os.Build;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;

import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.ColorPainter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.koin.core.scope.Scope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.ClipKt;

public abstract class TvUiUtils {

    public static CancellableJob defaultHolder;

    /**
     * Returns the authorities whose content changes fired this job; the platform returns null when
     * the job was not started by a content trigger, and callers must handle that.
     */
    public static String[] getTriggeredAuthorities(JobParameters params) {
        String[] triggeredAuthorities;
        triggeredAuthorities = params.getTriggeredContentAuthorities();
        return triggeredAuthorities;
    }

    /**
     * True only when the parser sits on a START_TAG whose name equals tag exactly
     * (case-sensitive); on any other event the name is never compared.
     */
    public static boolean isStartTag(XmlPullParser parser,String tag) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(tag);
    }

    /**
     * Converts the whole URI text, including scheme and query, and passes it to
     * EnumSerializers.fromString; the URI is never parsed into parts here.
     */
    public static final MediaLink toSourceFromUri(Uri source) {
        return EnumSerializers.fromString(source.toString());
    }

    /**
     * Shifts the three known codes up by one and folds every other value to 0. For example, 2
     * becomes 3, while 3, 7 or -1 all become 0, so the result is always in 0..3.
     */
    public static int remapCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Companion to getTriggeredAuthorities: returns the content URIs that triggered the job, or
     * null when the job was not started by a content trigger.
     */
    public static Uri[] getTriggeredContentUris(JobParameters params) {
        Uri[] triggeredContentUris;
        triggeredContentUris = params.getTriggeredContentUris();
        return triggeredContentUris;
    }

    /**
     * Builds the text in data-class style, relying on the flow's own toString for the inner value,
     * for example "VideoProgressState(progress=" + flow text + ")".
     */
    public static String progressStateToString(StateFlow state) {
        return "VideoProgressState(progress=" + state + ")";
    }

    /**
     * Uses the flow's identity-based or overridden hash unchanged, so it stays consistent with
     * areEqual below, which also compares the flows directly.
     */
    public static int hashOf(StateFlow state) {
        return state.hashCode();
    }

    public static boolean isEndTag(XmlPullParser parser, String tag) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(tag);
    }

    /**
     * Linear scan over the attributes of the current tag that returns the value of the first
     * attribute whose name equals str exactly, or null when none matches. The XmlPullParser
     * contract gives an attribute count of -1 outside a START_TAG, so the loop body never runs
     * there and the result is null.
     */
    public static String findAttributeValue(XmlPullParser parser, String str) {
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(str)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Renders a byte string as escaped text: quote, apostrophe and backslash get a backslash, the
     * ten C control escapes use their letters, other bytes outside printable ASCII become a
     * three-digit octal escape, and printable ASCII is copied. The builder is sized to the byte
     * count, the minimum output length.
     */
    public static String escapeBytes(com.google.android.gms.internal.measurement.b byteString) {
        StringBuilder builder = new StringBuilder(byteString.F());
        for (int i = 0; i < byteString.F(); i++) {
            byte value = byteString.a(i);
            // Bytes are signed in Java, so every value above 127 arrives negative and lands in the
            // octal branch below, never in the printable branch.
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value == 92) {
                builder.append("\\\\");
            } else if (value == 7) {
                builder.append("\\a");
            } else if (value == 8) {
                builder.append("\\b");
            } else if (value == 12) {
                builder.append("\\f");
            } else if (value == 10) {
                builder.append("\\n");
            } else if (value == 13) {
                builder.append("\\r");
            } else if (value == 9) {
                builder.append("\\t");
            } else if (value == 11) {
                builder.append("\\v");
            } else if (value < 32 || value > 126) {
                builder.append('\\');
                // Three octal digits taken from bits 6-7, 3-5 and 0-2, each offset by 48 to reach
                // '0'. For the byte -1 (0xFF): (-1>>>6)&3 = 3, (-1>>>3)&7 = 7, -1&7 = 7, giving
                // \377; for 0 the result is \000.
                builder.append((char) (((value >>> 6) & 3) + 48));
                builder.append((char) (((value >>> 3) & 7) + 48));
                builder.append((char) ((value & 7) + 48));
            } else {
                // Reached only for 32..126 that are not a quote, apostrophe or backslash, so the
                // cast yields the same ASCII character.
                builder.append((char) value);
            }
        }
        return builder.toString();
    }

    /**
     * Maps the three kinds to three string resources by ordinal and resolves the chosen ID through
     * the given context. The getClass calls throw NullPointerException early when either argument
     * is null.
     */
    public static final String getLabel(LabelKind kind, ResourceContext context) {
        kind.getClass();
        context.getClass();
        int ordinal = kind.ordinal();
        int resId;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal past 2 throws here; the null return only satisfies the method's
                    // return path.
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                resId = 2131952918;
            } else {
                resId = 2131952919;
            }
        } else {
            resId = 2131952917;
        }
        return context.getString(resId);
    }

    /**
     * Sets or clears a view's tooltip. From API 26 the platform tooltip support is used directly.
     * Below that, a pending popup handler anchored to this view is cancelled first; empty or null
     * text then hides an active popup for this view and removes the long-click and hover hooks,
     * while non-empty text constructs a new popup handler for the view.
     */
    public static void setTooltipText(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, text);
            return;
        }
        // Cancelling the pending handler first keeps an older request for this same view from
        // showing after the new text has been set.
        TooltipPopupHandler pending = TooltipPopupHandler.pending;
        if (pending != null && pending.anchor == view) {
            TooltipPopupHandler.setPending(null);
        }
        if (TextUtils.isEmpty(text)) {
            TooltipPopupHandler active = TooltipPopupHandler.active;
            // Only a popup anchored to this view is hidden; a popup shown for another view is left
            // alone.
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The instance is not kept here, so any wiring to the view must happen inside the
        // constructor.
        new TooltipPopupHandler(view, text);
    }

    /**
     * Reads the typography tokens from the composition local, takes their button text style, and
     * pairs it with a level of 50 when bit value 4 of defaults is set and 15 otherwise. Must be
     * called during composition because it consumes a composition local.
     */
    public static TvButtonStyles tvButtonStyles(int defaults, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
        }
        LocalKey typographyKey = TypographyTokens.tokensTypographyKey;
        // consume reads the value provided by the nearest enclosing provider for this key; it
        // assumes the composer is a ComposerImpl.
        TypographyTokens2 typography = (TypographyTokens2) ((ComposerImpl) composer).consume(typographyKey);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        TextStyle buttonStyle = typography.buttonStyle;
        int level = (defaults & 4) != 0 ? 50 : 15;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvButtonDefaults.styles (TvButtonDefaults.kt:73)");
        }
        TvButtonStyles styles = new TvButtonStyles(buttonStyle, level);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return styles;
    }

    /**
     * Draws a top-aligned column of six fixed-size buttons separated by 10dp spacers. Each button
     * tracks its own focus in a remembered boolean state; a derived state turns all six labels
     * white when any of them is focused and half white otherwise. The button matching the current
     * state's subtype is shown selected. A launched effect, rebuilt when the state or a focus
     * requester changes, receives the state and all six requesters.
     */
    public static void leftSideMenu(Modifier modifier, TermsState state, FocusRequester privacyFocusRequester,
            FocusRequester supportFocusRequester, FocusRequester rulesFocusRequester, FocusRequester legalFocusRequester,
            FocusRequester contactsFocusRequester, FocusRequester offersFocusRequester, NoArgAction privacyClicked,
            NoArgAction supportClicked, NoArgAction rulesClicked, NoArgAction legalClicked,
            NoArgAction contactsClicked, NoArgAction offersClicked, Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-1392854350);
        // Each parameter owns a three-bit slot starting at bit 1: the value 2 in the lowest bit of
        // a slot means unchanged and 4 means changed. The state sits at bits 4-6 (16 or 32), the
        // privacy requester at bits 7-9 (128 or 256), and so on; the four last click actions
        // overflow into dirty2 starting again at bit 1.
        int dirty = changed | (composerState.changed(state) ? 32 : 16)
                | (composerState.changed(privacyFocusRequester) ? 256 : 128)
                | (composerState.changed(supportFocusRequester) ? 2048 : 1024)
                | (composerState.changed(rulesFocusRequester) ? 16384 : 8192)
                | (composerState.changed(legalFocusRequester) ? 131072 : 65536)
                | (composerState.changed(contactsFocusRequester) ? 1048576 : 524288)
                | (composerState.changed(offersFocusRequester) ? 8388608 : 4194304)
                | (composerState.changedInstance(privacyClicked) ? 67108864 : 33554432)
                | (composerState.changedInstance(supportClicked) ? 536870912 : 268435456);
        int dirty2 = (composerState.changedInstance(rulesClicked) ? 4 : 2)
                | (composerState.changedInstance(legalClicked) ? 32 : 16)
                | (composerState.changedInstance(contactsClicked) ? 256 : 128)
                | (composerState.changedInstance(offersClicked) ? 2048 : 1024);
        int unchanged = 0;
        // The mask keeps bit 0 and the lowest bit of each slot; it equals the compared pattern
        // only when bit 0 is clear and every slot reports unchanged or static. In that case the
        // body is skipped unless recomposition is forced through dirty & 1.
        if (composerState.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.LeftSideMenu (TermsScreen.kt:183)");
            }
            // Each rememberedValue call advances to the next slot, so these six focus states must
            // be read in the same order on every pass; reordering or making one conditional would
            // hand a state to the wrong button.
            Object privacyValue = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (privacyValue == empty) {
                privacyValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(privacyValue);
            }
            MutableState privacyFocused = (MutableState) privacyValue;
            Object supportValue = composerState.rememberedValue();
            if (supportValue == empty) {
                supportValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(supportValue);
            }
            MutableState supportFocused = (MutableState) supportValue;
            Object rulesValue = composerState.rememberedValue();
            if (rulesValue == empty) {
                rulesValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(rulesValue);
            }
            MutableState rulesFocused = (MutableState) rulesValue;
            Object legalValue = composerState.rememberedValue();
            if (legalValue == empty) {
                legalValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(legalValue);
            }
            MutableState legalFocused = (MutableState) legalValue;
            Object contactsValue = composerState.rememberedValue();
            if (contactsValue == empty) {
                contactsValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(contactsValue);
            }
            MutableState contactsFocused = (MutableState) contactsValue;
            Object offersValue = composerState.rememberedValue();
            if (offersValue == empty) {
                offersValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerState.updateRememberedValue(offersValue);
            }
            MutableState offersFocused = (MutableState) offersValue;
            // The derived state is created once and holds all six focus states, so it recomputes
            // only when one of those booleans changes.
            Object anyFocusedValue = composerState.rememberedValue();
            if (anyFocusedValue == empty) {
                anyFocusedValue = DerivedStateFactory.derivedStateOf(new AnyStateExpr(privacyFocused, supportFocused,
                        rulesFocused, legalFocused, contactsFocused, offersFocused, (byte) 1));
                composerState.updateRememberedValue(anyFocusedValue);
            }
            // The colour is chosen during composition from the derived value, so reading it here
            // subscribes this group to focus changes of any button.
            long colorHalfWhite = ((Boolean) ((State) anyFocusedValue).getValue()).booleanValue()
                    ? ColorPrimary.white : ColorPrimary.halfWhite;
            // Builds the layout node by hand: create a node when inserting, otherwise reuse the
            // existing one, then apply measure policy, composition locals, key hash and modifier
            // in that order.
            MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerState, 6);
            int currentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerState, 0);
            CompositionLocalMap currentCompositionLocalScope = composerState.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composerState, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerState.startNode();
            if (composerState.getInserting()) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetMeasurePolicy(), column);
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalScope);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the stored value differs, which
            // avoids a redundant node update on recomposition.
            if (composerState.getInserting() || !Objects2.areEqual(composerState.rememberedValue(), currentKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerState, currentKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetModifier(), materialize);
            Object privacyFocusValue = composerState.rememberedValue();
            if (privacyFocusValue == empty) {
                privacyFocusValue = new TermsItemLambda(privacyFocused, (byte) 19);
                composerState.updateRememberedValue(privacyFocusValue);
            }
            OneArgFunction onPrivacyFocus = (OneArgFunction) privacyFocusValue;
            Modifier.Companion instance = Modifier.Companion;
            Modifier privacyModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, onPrivacyFocus);
            // Selection is decided by the runtime subtype of state, so at most one of the six
            // buttons is selected and none is when state matches no listed type.
            boolean privacySelected = state instanceof PrivacyItem;
            int dirtyShr9 = dirty >> 9;
            // Flags are shifted so each value lands in termsTvButton's own slots: dirty >> 3 &
            // 0x70 moves the privacy requester from bits 7-9 to bits 4-6, and dirty >> 9 & 0x70000
            // moves privacyClicked from bits 25-27 to bits 16-18, the onClick slot.
            termsTvButton(privacyModifier, privacyFocusRequester, 2131951646, privacySelected, colorHalfWhite,
                    privacyClicked, composerState, dirty >> 3 & 0x70 | dirtyShr9 & 0x70000);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composerState, 6);
            Object supportFocusValue = composerState.rememberedValue();
            if (supportFocusValue == empty) {
                supportFocusValue = new TermsItemLambda(supportFocused, (byte) 14);
                composerState.updateRememberedValue(supportFocusValue);
            }
            Modifier supportModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, (OneArgFunction) supportFocusValue);
            boolean supportSelected = state instanceof SupportItem;
            int dirtyShr12 = dirty >> 12;
            termsTvButton(supportModifier, supportFocusRequester, 2131953472, supportSelected, colorHalfWhite,
                    supportClicked, composerState, dirtyShr12 & 0x70000 | dirty >> 6 & 0x70);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composerState, 6);
            Object rulesFocusValue = composerState.rememberedValue();
            if (rulesFocusValue == empty) {
                rulesFocusValue = new TermsItemLambda(rulesFocused, (byte) 15);
                composerState.updateRememberedValue(rulesFocusValue);
            }
            // The rules entry takes its click flags from dirty2: bits 1-3 shifted left by 15 reach
            // bits 16-18, the onClick slot of termsTvButton.
            termsTvButton(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, (OneArgFunction) rulesFocusValue),
                    rulesFocusRequester, 2131951972, state instanceof RulesItem, colorHalfWhite, rulesClicked,
                    composerState, dirtyShr9 & 0x70 | dirty2 << 15 & 0x70000);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composerState, 6);
            Object legalFocusValue = composerState.rememberedValue();
            if (legalFocusValue == empty) {
                legalFocusValue = new TermsItemLambda(legalFocused, (byte) 16);
                composerState.updateRememberedValue(legalFocusValue);
            }
            termsTvButton(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, (OneArgFunction) legalFocusValue),
                    legalFocusRequester, 2131952514, state instanceof LegalNotice, colorHalfWhite, legalClicked,
                    composerState, dirtyShr12 & 0x70 | dirty2 << 12 & 0x70000);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composerState, 6);
            Object contactsFocusValue = composerState.rememberedValue();
            if (contactsFocusValue == empty) {
                contactsFocusValue = new TermsItemLambda(contactsFocused, (byte) 17);
                composerState.updateRememberedValue(contactsFocusValue);
            }
            termsTvButton(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, (OneArgFunction) contactsFocusValue),
                    contactsFocusRequester, 2131952662, state instanceof ContactItem, colorHalfWhite, contactsClicked,
                    composerState, dirty >> 15 & 0x70 | dirty2 << 9 & 0x70000);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composerState, 6);
            Object offersFocusValue = composerState.rememberedValue();
            if (offersFocusValue == empty) {
                offersFocusValue = new TermsItemLambda(offersFocused, (byte) 18);
                composerState.updateRememberedValue(offersFocusValue);
            }
            termsTvButton(androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(instance, (OneArgFunction) offersFocusValue),
                    offersFocusRequester, 2131951971, state instanceof OfferItem, colorHalfWhite, offersClicked,
                    composerState, dirty >> 18 & 0x70 | dirty2 << 6 & 0x70000);
            composerState.endNode();
            // Each term tests whether one slot holds exactly the changed pattern: state at bits
            // 4-6 and the six requesters after it. The click actions are not included, so a new
            // click lambda alone does not rebuild the effect lambda.
            int keysChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0)
                    | ((dirty & 0x70000) == 131072 ? 1 : 0) | ((0x380000 & dirty) == 1048576 ? 1 : 0)
                    | ((dirty & 0x1c00000) == 8388608 ? 1 : unchanged);
            Object menuActionValue = composerState.rememberedValue();
            if (keysChanged != 0 || menuActionValue == empty) {
                MenuActionLambda menuAction = new MenuActionLambda(state, privacyFocusRequester, supportFocusRequester,
                        rulesFocusRequester, legalFocusRequester, contactsFocusRequester, offersFocusRequester, null);
                composerState.updateRememberedValue(menuAction);
                menuActionValue = menuAction;
            }
            // The effect is keyed on a constant, so it starts when this call enters composition
            // and is not restarted when only its lambda is replaced.
            EffectsKt.LaunchedEffect(UnitHolder.INSTANCE, (Function2) menuActionValue, composerState, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping still leaves the previously emitted nodes and remembered slots in place.
            composerState.skipToGroupEnd();
        }
        // The returned scope is non-null only when something read here can invalidate; the
        // registered lambda re-invokes this function with the same arguments and the original
        // changed flags.
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LeftSideMenuUpdate(modifier, state, privacyFocusRequester,
                    supportFocusRequester, rulesFocusRequester, legalFocusRequester, contactsFocusRequester,
                    offersFocusRequester, privacyClicked, supportClicked, rulesClicked, legalClicked, contactsClicked,
                    offersClicked, changed));
        }
    }

    /**
     * Draws an 80dp-high, full-width, clipped box holding a full-width title and, when buttonText
     * is not blank, a 44dp-high text button aligned to the centre end. A launched effect calls
     * into onShown once on entry; its lambda is rebuilt when onShown changes. Both callbacks must
     * be non-null; the getClass calls throw early otherwise.
     */
    public static final void sectionWithTitle(int changed, Composer composer, NoArgAction onButtonClick,
            NoArgAction onShown, Modifier modifier, String title, String buttonText) {
        onButtonClick.getClass();
        onShown.getClass();
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-1388200737);
        // Slots here: modifier bits 1-3, title 4-6, buttonText 7-9, onButtonClick 10-12, onShown
        // 13-15.
        int dirty = changed | (composerState.changed(modifier) ? 4 : 2) | (composerState.changed(title) ? 32 : 16)
                | (composerState.changed(buttonText) ? 256 : 128)
                | (composerState.changedInstance(onButtonClick) ? 2048 : 1024)
                | (composerState.changedInstance(onShown) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the lowest bit of the five slots; the body is skipped only when
        // all five report unchanged or static.
        if (composerState.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // True only when the onShown slot at bits 13-15 holds the changed pattern 16384.
            int onShownChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object effectValue = composerState.rememberedValue();
            if (onShownChanged != 0 || effectValue == Composer.Companion.getEmpty()) {
                effectValue = new SectionEffect(onShown, null);
                composerState.updateRememberedValue(effectValue);
            }
            EffectsKt.LaunchedEffect(UnitHolder.INSTANCE, (Function2) effectValue, composerState, 0);
            Modifier boxModifier = ClipKt.clip(
                    SizeModifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), 80.0F),
                    dhb.a(12.0F));
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(AttributeUtils.currentKeyLong(composerState));
            CompositionLocalMap currentCompositionLocalScope = composerState.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composerState, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerState.startNode();
            if (composerState.getInserting()) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalScope);
            // Unlike the other node builders here, this writes the key hash through updateInt and
            // then applies a default for the composition locals before the modifier.
            AnimationSpecs2.updateInt(composerState, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            AnimationSpecs2.setDefault(composerState, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetModifier(), materialize);
            Modifier.Companion instance = Modifier.Companion;
            Modifier titleModifier = SizeKt.fillMaxWidth(instance, 1.0F);
            int dirtyShr3 = dirty >> 3;
            // dirty >> 3 & 0xe moves the title slot from bits 4-6 to bits 1-3, the first parameter
            // slot of the title call.
            TitleComposables.title(title, titleModifier, SharedInstances2.none, composerState,
                    dirtyShr3 & 0xe | 0x1801b0, 1976);
            // Both branches open a replace group with distinct keys, so switching between blank
            // and non-blank text replaces the button subtree instead of mismatching slots.
            if (StringUtils.isBlank(buttonText)) {
                composerState.startReplaceGroup(506949149);
                composerState.endReplaceGroup();
            } else {
                composerState.startReplaceGroup(506508701);
                Modifier buttonSize = SizeModifiers.height(IntrinsicCalc.paddingAll(instance, 18.0F), 44.0F);
                Alignment alignment = Alignment.Companion.getCenterEnd();
                Modifier buttonModifier = AlignModifiers.instance.align(buttonSize, alignment);
                long fontSize = TextUnitKt.getSp(16);
                // dirty >> 3 & 0x70 moves buttonText from bits 7-9 to bits 4-6, and dirty >> 9 &
                // 0xe moves onButtonClick from bits 10-12 into the first slot of the last flags
                // word.
                TvButtons.textButton(buttonModifier, buttonText, 0, 0L, 0L, 0L,
                        ColorValues.withAlpha(0.1F, ColorPrimary.white), true, true, null, null, 0, fontSize, 0L, null,
                        null, null, null, 0.0F, null, onButtonClick, composerState, dirtyShr3 & 0x70 | 0x6c00000, 384,
                        dirty >> 9 & 0xe, 1044028);
                composerState.endReplaceGroup();
            }
            composerState.endNode();
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SectionWithTitleUpdate(modifier, title, buttonText, onButtonClick, onShown, changed));
        }
    }

    /**
     * Returns a painter for a QR image of content: a transparent colour painter until a bitmap
     * exists, then a bitmap painter. Sizes are converted to pixels with the current density. A
     * launched effect keyed on content builds the bitmap and writes it into a remembered state;
     * the bitmap state is recreated when content changes, so each new content starts transparent.
     */
    public static final PainterBase rememberQrBitmapPainter(String content, float size, float padding,
            NoArgAction bitmapCallback, int backgroundColor, int foregroundColor, NoArgAction onSuccess,
            NoArgAction onError, Composer composer, int changed, int defaults) {
        content.getClass();
        onSuccess.getClass();
        onError.getClass();
        Object empty = Composer.Companion.getEmpty();
        ComposerImpl composerState = (ComposerImpl) composer;
        NoArgAction callback;
        // defaults carries one bit per optional parameter: 8 selects a remembered default
        // callback, 0x10 and 0x20 replace the two colours with fixed colour ints.
        if ((defaults & 8) != 0) {
            Object callbackValue = composerState.rememberedValue();
            if (callbackValue == empty) {
                callbackValue = new SharedLambda((byte) 29);
                composerState.updateRememberedValue(callbackValue);
            }
            callback = (NoArgAction) callbackValue;
        } else {
            callback = bitmapCallback;
        }
        if ((defaults & 0x10) != 0) {
            backgroundColor = -1;
        }
        if ((defaults & 0x20) != 0) {
            foregroundColor = -16777216;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.utils.rememberQrBitmapPainter (QrBitmapPainter.kt:48)");
        }
        LocalKey densityKey = CompositionLocals.localDensity;
        DensityScope density = (DensityScope) composerState.consume(densityKey);
        // roundToPx turns the dp values into whole pixels, so the effect key below changes when
        // the screen density changes.
        int sizePx = density.roundToPx(size);
        int paddingPx = density.roundToPx(padding);
        // The holder is created once and kept for the life of this call site, regardless of later
        // content changes.
        Object holderValue = composerState.rememberedValue();
        if (holderValue == empty) {
            holderValue = new QrBitmapHolder();
            composerState.updateRememberedValue(holderValue);
        }
        QrBitmapHolder holder = (QrBitmapHolder) holderValue;
        // rememberUpdatedState keeps the latest callback visible to a running effect without
        // forcing the effect to restart.
        MutableState callbackState = (MutableState) SnapshotStateKt.rememberUpdatedState(callback, composerState, 0);
        // XOR with 6 separates the caller's knowledge of content: slot value 0 gives 6, 2 gives 4,
        // 4 gives 2, 6 gives 0. Only 6, above 4, means unknown, and only then is the composer
        // asked; otherwise (changed & 6) == 4 reads the caller's changed flag directly.
        int contentBits = changed & 0xe ^ 6;
        int contentChanged = contentBits > 4 && composerState.changed(content) || (changed & 6) == 4 ? 1 : 0;
        Object bitmapValue = composerState.rememberedValue();
        if (contentChanged != 0 || bitmapValue == empty) {
            // A new state holding null replaces the old one whenever content changes, which drops
            // the previous bitmap.
            bitmapValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            composerState.updateRememberedValue(bitmapValue);
        }
        MutableState bitmapState = (MutableState) bitmapValue;
        // Uses non-short-circuit | so every composer.changed call runs on every pass; each call
        // consumes a slot, and skipping one would shift later slots.
        boolean inputsChanged = (contentBits > 4 && composerState.changed(content) || (changed & 6) == 4)
                | composerState.changed(bitmapState) | composerState.changed(sizePx)
                | composerState.changed(paddingPx)
                | ((0xe000 & changed ^ 0x6000) > 16384 && composerState.changed(backgroundColor)
                        || (changed & 0x6000) == 16384)
                | ((0x70000 & changed ^ 0x30000) > 131072 && composerState.changed(foregroundColor)
                        || (changed & 0x30000) == 131072)
                | ((0x380000 & changed ^ 0x180000) > 1048576 && composerState.changed(onSuccess)
                        || (0x180000 & changed) == 1048576);
        boolean effectChanged = ((0x1c00000 & changed ^ 0xc00000) > 8388608 && composerState.changed(onError)
                || (changed & 0xc00000) == 8388608) | inputsChanged | composerState.changed(callbackState);
        Object effectValue = composerState.rememberedValue();
        MutableState resultState;
        // When nothing changed, the stored effect lambda is reused and resultState still points at
        // the current bitmap state.
        if (!effectChanged && effectValue != empty) {
            resultState = bitmapState;
        } else {
            QrBitmapEffect effect = new QrBitmapEffect(content, holder, sizePx, paddingPx, backgroundColor,
                    foregroundColor, onSuccess, onError, resultState = bitmapState, callbackState, null);
            composerState.updateRememberedValue(effect);
            effectValue = effect;
        }
        // Keyed on content only: a new string cancels the running effect and starts the new
        // lambda, while other input changes replace the lambda without restarting.
        EffectsKt.LaunchedEffect(content, (Function2) effectValue, composerState, 0);
        // The painter is rebuilt when the bitmap instance changes, so a new bitmap shows on the
        // next composition.
        boolean bitmapChanged = composerState.changed((BitmapImage) resultState.getValue());
        Object painterValue = composerState.rememberedValue();
        if (bitmapChanged || painterValue == empty) {
            BitmapImage value = (BitmapImage) resultState.getValue();
            if (value != null) {
                painterValue = new BitmapPainter(value);
            } else {
                painterValue = new ColorPainter(ColorValues.transparent);
            }
            composerState.updateRememberedValue(painterValue);
        }
        PainterBase painter = (PainterBase) painterValue;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return painter;
    }

    /**
     * Lays out a centred column that fills the available space: a 340dp clipped QR image for str,
     * a 20dp spacer, a 320dp-wide hint in half-white 13sp text, a 5dp spacer, then str itself in
     * white 25sp text. onSuccess and onError are passed through to the QR painter.
     */
    public static void qrText(String str, NoArgAction onSuccess, NoArgAction onError, Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-375288173);
        // The str slot is filled in only when the caller left it unknown; the two callbacks are
        // always compared by instance.
        int dirty = ((changed & 6) == 0 ? changed | (composerState.changed(str) ? 4 : 2) : changed)
                | (composerState.changedInstance(onSuccess) ? 32 : 16)
                | (composerState.changedInstance(onError) ? 256 : 128);
        if (composerState.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.QrText (TermsScreen.kt:307)");
            }
            Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontal, composerState, 54);
            int currentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerState, 0);
            CompositionLocalMap currentCompositionLocalScope = composerState.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composerState, fillModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerState.startNode();
            if (composerState.getInserting()) {
                composerState.createNode(constructor);
            } else {
                composerState.useNode();
            }
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetMeasurePolicy(), column);
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalScope);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerState.getInserting() || !Objects2.areEqual(composerState.rememberedValue(), currentKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerState, currentKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetModifier(), materialize);
            Modifier.Companion instance = Modifier.Companion;
            // The image is 340dp while the painter is asked for 360dp, so the bitmap is drawn
            // scaled to fit the smaller box.
            Modifier imageModifier = ClipKt.clip(SizeModifiers.size(instance, 340.0F),
                    dhb.a(5.0F));
            // Theme colours are converted to ARGB ints because the QR painter takes int colours.
            int backgroundColor = CoreUtils.toArgb(ColorPalette3.surface);
            int foregroundColor = CoreUtils.toArgb(ColorPalette3.onSurface);
            // Created once so the painter receives the same callback instance on every pass, which
            // keeps its remembered callback state stable.
            Object rememberedValue = composerState.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ValueSupplier((byte) 12);
                composerState.updateRememberedValue(rememberedValue);
            }
            NoArgAction bitmapCallback = (NoArgAction) rememberedValue;
            int textFlags = dirty & 0xe;
            int dirtyShl15 = dirty << 15;
            // 0xdb0 sets slots 1-3 to 0b011, marking size, padding and callback as static. dirty
            // << 15 moves onSuccess from bits 4-6 to 19-21 and onError from 7-9 to 22-24, the
            // painter's slots for those parameters.
            ComposeUtils3.painterIcon(rememberQrBitmapPainter(str, 360.0F, 0.0F, bitmapCallback, backgroundColor,
                    foregroundColor, onSuccess, onError, composerState,
                    textFlags | 0xdb0 | 0x380000 & dirtyShl15 | dirtyShl15 & 0x1c00000, 0), null, imageModifier, null,
                    SharedInstances2.fit, 0.0F, null, composerState, 24632, 104);
            VerticalSpacersKt.verticalSpacer(20.0F, null, composerState, 6);
            Modifier hintModifier = SizeModifiers.width(instance, 320.0F);
            String hint = StringResources_androidKt.stringResource(2131953169, composerState, 0);
            long colorHalfWhite = ColorPrimary.halfWhite;
            long hintSize = TextUnitKt.getSp(13);
            FontFamilyRef defaultFamily = FontFamilyHolder.defaultFamily;
            TextComposables.text(hint, hintModifier, colorHalfWhite, hintSize, null, defaultFamily, 0L,
                    new TextDecorationSpec(3), 0L, 0, false, 0, 0, null, composerState, 3120, 0, 130480);
            VerticalSpacersKt.verticalSpacer(5.0F, null, composerState, 6);
            // Only the str slot (dirty & 0xe) is passed on, plus 0xc00 for the fixed arguments, so
            // the text recomposes when the code string changes.
            TextComposables.text(str, null, ColorPrimary.white, TextUnitKt.getSp(25), null, defaultFamily, 0L, null,
                    0L, 0, false, 0, 0, null, composerState, textFlags | 0xc00, 0, 130994);
            composerState.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new QrTextUpdate(str, onSuccess, onError, changed));
        }
    }

    /**
     * Fills the right pane. While loading, a full-size box centres a loading indicator. Otherwise
     * a LegalNotice or OfferItem state shows qrText for code, and any other state shows HTML text
     * for termsState with a remembered lambda holding the six focus requesters.
     */
    public static void rightSideMenu(Modifier modifier, boolean loading, String code, TermsState termsState,
            FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3,
            FocusRequester focusRequester4, FocusRequester focusRequester5, FocusRequester focusRequester6,
            OneArgFunction oneArgFunction, NoArgAction onSuccess, NoArgAction onError, Composer composer,
            int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(206306081);
        int dirty = changed | (composerState.changed(modifier) ? 4 : 2)
                | (composerState.changed(loading) ? 32 : 16) | (composerState.changed(code) ? 256 : 128)
                | (composerState.changed(termsState) ? 2048 : 1024)
                | (composerState.changed(focusRequester) ? 16384 : 8192)
                | (composerState.changed(focusRequester2) ? 131072 : 65536)
                | (composerState.changed(focusRequester3) ? 1048576 : 524288)
                | (composerState.changed(focusRequester4) ? 8388608 : 4194304)
                | (composerState.changed(focusRequester5) ? 67108864 : 33554432)
                | (composerState.changed(focusRequester6) ? 536870912 : 268435456);
        int dirty2 = (composerState.changedInstance(oneArgFunction) ? 4 : 2)
                | (composerState.changedInstance(onSuccess) ? 32 : 16)
                | (composerState.changedInstance(onError) ? 256 : 128);
        // Skipped only when all ten slots in dirty and the three in dirty2 report unchanged or
        // static and recomposition is not forced.
        if (composerState.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.RightSideMenu (TermsScreen.kt:128)");
            }
            // Each branch opens its own replace group with a distinct key, so switching between
            // loading, QR and text replaces the subtree cleanly.
            if (!loading) {
                composerState.startReplaceGroup(-33279479);
                if (!(termsState instanceof LegalNotice) && !(termsState instanceof OfferItem)) {
                    composerState.startReplaceGroup(-33003021);
                    // Checks the six focus-requester slots (bits 13-30) for the changed pattern;
                    // any hit rebuilds the lambda so it never holds a stale requester.
                    int focusChanged = ((dirty & 0xe000) == 16384 ? 1 : 0) | ((dirty & 0x70000) == 131072 ? 1 : 0)
                            | ((dirty & 0x380000) == 1048576 ? 1 : 0) | ((dirty & 0x1c00000) == 8388608 ? 1 : 0)
                            | ((dirty & 0xe000000) == 67108864 ? 1 : 0) | ((dirty & 0x70000000) == 536870912 ? 1 : 0);
                    Object rememberedValue = composerState.rememberedValue();
                    if (focusChanged != 0 || rememberedValue == Composer.Companion.getEmpty()) {
                        StateMachineLambda stateMachineLambda = new StateMachineLambda(focusRequester, focusRequester2,
                                focusRequester3, focusRequester4, focusRequester5, focusRequester6);
                        composerState.updateRememberedValue(stateMachineLambda);
                        rememberedValue = stateMachineLambda;
                    }
                    // dirty >> 6 & 0x70 moves termsState from bits 10-12 to 4-6, and dirty2 << 9 &
                    // 0x1c00 moves oneArgFunction from bits 1-3 to 10-12, the slots HtmlText uses.
                    UiHelpers2.HtmlText(modifier, termsState, (OneArgFunction) rememberedValue, oneArgFunction,
                            composerState, dirty & 0xe | dirty >> 6 & 0x70 | dirty2 << 9 & 0x1c00);
                    composerState.endReplaceGroup();
                } else {
                    composerState.startReplaceGroup(691666095);
                    // dirty >> 6 & 0xe moves code from bits 7-9 to 1-3; onSuccess and onError
                    // already sit in bits 4-9 of dirty2, matching qrText's slots.
                    qrText(code, onSuccess, onError, composerState, dirty >> 6 & 0xe | dirty2 & 0x70 | dirty2 & 0x380);
                    composerState.endReplaceGroup();
                }
                composerState.endReplaceGroup();
            } else {
                composerState.startReplaceGroup(-32162890);
                Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int currentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerState, 0);
                CompositionLocalMap currentCompositionLocalScope = composerState.getCurrentCompositionLocalMap();
                Modifier materialize = ComposedModifierKt.materializeModifier(composerState, fillModifier);
                ComposeUiNode.Companion.getClass();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                composerState.startNode();
                if (composerState.getInserting()) {
                    composerState.createNode(constructor);
                } else {
                    composerState.useNode();
                }
                AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
                AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalScope);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerState.getInserting() || !Objects2.areEqual(composerState.rememberedValue(), currentKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerState, currentKeyHash, setKeyHash);
                }
                AnimationSpecs2.set(composerState, ComposeUiNode.Companion.getSetModifier(), materialize);
                CompatHelpers.loadingIndicator(null, false, 0L, composerState, 0, 7);
                composerState.endNode();
                composerState.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RightSideMenuUpdate(modifier, loading, code, termsState, focusRequester,
                    focusRequester2, focusRequester3, focusRequester4, focusRequester5, focusRequester6,
                    oneArgFunction, onSuccess, onError, changed));
        }
    }

    /**
     * Draws a full-screen overlay stub: a background image filling the box, and a centred 480dp
     * column with an optional title, an optional formatted date, a 40dp spacer and a 44dp button
     * that takes focus on entry. contentLambda then draws into the outer box scope. This is not a
     * restartable group, so it recomposes with its caller.
     */
    public static void renritecTimerStub(Modifier modifier, TimerStub timerStub, NoArgAction onClick,
            ContentLambda contentLambda, Composer composer, int changed) {
        // The date is read before the onClick null check, so a null timerStub throws here first.
        String formattedTillDate = timerStub.formattedTillDate;
        onClick.getClass();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecTimerStub (RenritecTimerStub.kt:47)");
        }
        ComposerImpl composerState = (ComposerImpl) composer;
        Object focusValue = composerState.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // A remembered requester is reused; on the first pass a new one is created through the
        // composer.
        FocusRequester focusRequester = (FocusRequester) (focusValue == empty
                ? StringBuilders.createFocusHandle(composerState) : focusValue);
        Object rememberedValue = composerState.rememberedValue();
        if (rememberedValue == empty) {
            rememberedValue = new FocusRequestRunner2(focusRequester, null);
            composerState.updateRememberedValue(rememberedValue);
        }
        // Keyed on a constant, so the focus request runs once when this call enters composition.
        EffectsKt.LaunchedEffect(UnitHolder.INSTANCE, (Function2) rememberedValue, composerState, 0);
        Modifier boxModifier = BackgroundModifiers.background(modifier, ColorPrimary.overlay,
                ContextMenuColors.rectangleShape);
        MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int currentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerState, 0);
        CompositionLocalMap currentCompositionLocalScope = composerState.getCurrentCompositionLocalMap();
        Modifier materialize = ComposedModifierKt.materializeModifier(composerState, boxModifier);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        composerState.startNode();
        if (composerState.getInserting()) {
            composerState.createNode(constructor);
        } else {
            composerState.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        AnimationSpecs2.set(composerState, setMeasurePolicy, boxMeasurePolicy);
        Function2 setLocalScope = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        AnimationSpecs2.set(composerState, setLocalScope, currentCompositionLocalScope);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composerState.getInserting() || !Objects2.areEqual(composerState.rememberedValue(), currentKeyHash)) {
            AnimationSpecs2.setCompositeHash(composerState, currentKeyHash, setKeyHash);
        }
        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
        AnimationSpecs2.set(composerState, setModifier, materialize);
        Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
        ComposeUtils.SubcomposeImage(timerStub.backgroundImage, fillModifier, ContentScales.fill, composerState);
        Modifier.Companion instance = Modifier.Companion;
        Modifier columnWidth = SizeModifiers.width(instance, 480.0F);
        Alignment center = Alignment.Companion.getCenter();
        AlignModifiers alignScope = AlignModifiers.instance;
        Modifier align = alignScope.align(columnWidth, center);
        Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
        // The inner column reuses the node constructor and setters fetched for the outer box.
        MeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontal, composerState, 54);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerState, 0);
        CompositionLocalMap currentCompositionLocalScope2 = composerState.getCurrentCompositionLocalMap();
        Modifier materialize2 = ComposedModifierKt.materializeModifier(composerState, align);
        composerState.startNode();
        if (composerState.getInserting()) {
            composerState.createNode(constructor);
        } else {
            composerState.useNode();
        }
        AnimationSpecs2.set(composerState, setMeasurePolicy, column);
        AnimationSpecs2.set(composerState, setLocalScope, currentCompositionLocalScope2);
        if (composerState.getInserting() || !Objects2.areEqual(composerState.rememberedValue(), columnKeyHash)) {
            AnimationSpecs2.setCompositeHash(composerState, columnKeyHash, setKeyHash);
        }
        AnimationSpecs2.set(composerState, setModifier, materialize2);
        // Title and date each sit in a replace group with distinct keys for the present and absent
        // cases, so a title that becomes blank removes its text and 16dp spacer.
        if (!StringUtils.isBlank(timerStub.title)) {
            composerState.startReplaceGroup(293803867);
            String title = timerStub.title;
            long white = ColorPrimary.white;
            long fontSize = TextUnitKt.getSp(20);
            long lineHeight = TextUnitKt.getSp(24);
            long letterSpacing = TextUnitKt.getEm(0.01);
            FontFamilyRef defaultFamily = FontFamilyHolder.defaultFamily;
            FontWeightRef normal = FontWeightRef.normal;
            StyledTexts.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyleBridges.textStyle(white, fontSize, normal, defaultFamily, letterSpacing, 3, lineHeight, null, null,
                            0, 16613208),
                    composerState, 0, 0, 65534);
            VerticalSpacersKt.verticalSpacer(16.0F, null, composerState, 6);
            composerState.endReplaceGroup();
        } else {
            composerState.startReplaceGroup(294342027);
            composerState.endReplaceGroup();
        }
        if (!StringUtils.isBlank(formattedTillDate)) {
            composerState.startReplaceGroup(294416582);
            long white = ColorPrimary.white;
            long fontSize = TextUnitKt.getSp(34);
            long lineHeight = TextUnitKt.getSp(36);
            FontFamilyRef defaultFamily = FontFamilyHolder.defaultFamily;
            FontWeightRef normal = FontWeightRef.normal;
            TextStyle dateStyle;
            dateStyle = TextStyleBridges.textStyle(white, fontSize, normal, defaultFamily, 0L, 3, lineHeight, null, null, 0,
                    16613336);
            StyledTexts.text(formattedTillDate, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, dateStyle, composerState, 0, 0, 65534);
            composerState.endReplaceGroup();
        } else {
            composerState.startReplaceGroup(294882667);
            composerState.endReplaceGroup();
        }
        VerticalSpacersKt.verticalSpacer(40.0F, null, composerState, 6);
        Modifier buttonModifier = SizeModifiers.height(IntrinsicCalc.withFocus(instance, focusRequester),
                44.0F);
        String buttonText = StringResources_androidKt.stringResource(2131953099, composerState, 0);
        long accent = ColorPrimary.accent;
        int changedShr6 = changed >> 6;
        // changed >> 6 & 0xe moves onClick from bits 7-9 into the first slot of the last flags
        // word.
        TvButtons.textButton(buttonModifier, buttonText, 0, 0L, 0L, 0L, accent, true, false, null, null, 0, 0L, 0L,
                null, null, null, null, 0.0F, null, onClick, composerState, 12582912, 0, changedShr6 & 0xe, 1048380);
        // The first endNode closes the column; contentLambda then runs inside the outer box, and
        // the second endNode closes the box, so content drawn there overlays the column.
        composerState.endNode();
        // changed >> 6 & 0x70 moves contentLambda's own slot from bits 10-12 to 4-6, and the added
        // 6 marks the scope argument as static.
        contentLambda.invoke(alignScope, composerState, Integer.valueOf(changedShr6 & 0x70 | 6));
        composerState.endNode();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Wraps a surface around a body lambda holding fab, content, spacing, bottom and top slots
     * plus a remembered insets state. A modifier built from the insets keeps that state up to
     * date. Only modifier, contentSpacing and containerColor are compared for skipping; the
     * constant bits mark the other slots as static or unchanged.
     */
    public static void scaffold(Modifier modifier, ContentLambda fab, TwoArgFunction topBar,
            TwoArgFunction contentSpacing, TwoArgFunction bottomBar, int fabPosition, long containerColor,
            long contentColor, InsetsSpec windowInsets, ContentLambda contentLambda, Composer composer, int changed,
            int defaults) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-1211482744);
        int dirtyBase = (composerState.changed(modifier) ? 4 : 2) | changed;
        // 0x180 puts 0b011 into bits 7-9, marking topBar static; 0xd80 also marks contentSpacing
        // static when its default is used.
        int dirty = dirtyBase | 0x180;
        int spacingDefault = defaults & 8;
        TwoArgFunction spacing;
        if (spacingDefault != 0) {
            dirty = dirtyBase | 0xd80;
            spacing = contentSpacing;
        } else if ((changed & 0xc00) == 0) {
            spacing = contentSpacing;
            dirty |= composerState.changedInstance(contentSpacing) ? 2048 : 1024;
        } else {
            spacing = contentSpacing;
        }
        // 0x36000 marks bottomBar and fabPosition static, and 0x2400000 marks contentColor and
        // windowInsets unchanged; only containerColor is asked of the composer.
        int dirtyAll = dirty | 0x36000 | (composerState.changed(containerColor) ? 1048576 : 524288) | 0x2400000;
        InsetsSpec insets;
        TwoArgFunction bottom;
        TwoArgFunction top;
        if (composerState.shouldExecute((0x12492493 & dirtyAll) != 306783378, dirtyAll & 1)) {
            composerState.startDefaults();
            int masked;
            // When bit 0 of changed is set and defaults are still valid, the stored defaults are
            // kept and the passed values are used as they are.
            if ((changed & 1) != 0 && !composerState.getDefaultsInvalid()) {
                composerState.skipToGroupEnd();
                // Clearing bits 22-27 drops the contentColor and windowInsets slots, whose values
                // may have been recomputed in this branch.
                masked = dirtyAll & 0xf03fffff;
                top = topBar;
                bottom = bottomBar;
                insets = windowInsets;
            } else {
                // In the defaults branch, top and bottom are always replaced by fixed text styles,
                // contentColor is derived from containerColor and fabPosition becomes 2;
                // contentSpacing is replaced only when bit 8 of defaults is set.
                ContentLambda headlineStyle = TextStyles.headlineStyle;
                if (spacingDefault != 0) {
                    spacing = TextStyles.bodyStyle;
                }
                ContentLambda captionStyle = TextStyles.captionStyle;
                contentColor = ColorCalc.contentColorFor(containerColor, composerState);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.ScaffoldDefaults.<get-contentWindowInsets> (Scaffold.kt:301)");
                }
                insets = ComposeHelpers.contentWindowInsets(composerState);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                fabPosition = 2;
                masked = dirtyAll & 0xf03fffff;
                bottom = captionStyle;
                top = headlineStyle;
            }
            composerState.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.Scaffold (Scaffold.kt:93)");
            }
            // The insets state is recreated when the insets change, and the modifier action below
            // is rebuilt when either changes, so the surface always writes the current insets.
            boolean insetsChanged = composerState.changed(insets);
            Object rememberedValue = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (insetsChanged || rememberedValue == empty) {
                rememberedValue = new InsetsState(insets);
                composerState.updateRememberedValue(rememberedValue);
            }
            InsetsState insetsState = (InsetsState) rememberedValue;
            boolean stateChanged = composerState.changed(insetsState) | composerState.changed(insets);
            Object rememberedValue2 = composerState.rememberedValue();
            if (stateChanged || rememberedValue2 == empty) {
                rememberedValue2 = new SetValueAction(insetsState, insets, (byte) 0);
                composerState.updateRememberedValue(rememberedValue2);
            }
            // masked >> 12 & 0x380 moves containerColor from bits 19-21 to 7-9, the surface's
            // colour slot.
            ScaffoldCore.surface(ModifierUtils.applyModifier(modifier, (OneArgFunction) rememberedValue2), null,
                    containerColor, contentColor, 0.0F, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(848889571, true, new ScaffoldBodyLambda(fabPosition, fab, contentLambda,
                            spacing, bottom, insetsState, top), composerState, 54),
                    composerState, masked >> 12 & 0x380 | 0xc00000, 114);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
            top = topBar;
            bottom = bottomBar;
            insets = windowInsets;
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScaffoldUpdate(modifier, fab, top, spacing, bottom, fabPosition,
                    containerColor, contentColor, insets, contentLambda, changed, defaults));
        }
    }

    /**
     * Sets up a sub-composed layout with five slots. Each slot lambda is wrapped in a remembered
     * composable lambda that is rebuilt only when its own argument changes. The final measure
     * lambda, which receives insets, fab position, all slots and a shared spacing state, is
     * rebuilt when any wrapper instance or the insets change.
     */
    public static void scaffoldLayout(int fabPosition, ContentLambda fab, ContentLambda contentSpacing,
            TwoArgFunction topBar, TwoArgFunction snackbar, InsetsSpec insets, TwoArgFunction bottomBar,
            Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-280287501);
        int dirty = changed | (composerState.changed(fabPosition) ? 4 : 2)
                | (composerState.changedInstance(fab) ? 32 : 16)
                | (composerState.changedInstance(contentSpacing) ? 256 : 128)
                | (composerState.changedInstance(topBar) ? 2048 : 1024)
                | (composerState.changedInstance(snackbar) ? 16384 : 8192)
                | (composerState.changed(insets) ? 131072 : 65536)
                | (composerState.changedInstance(bottomBar) ? 1048576 : 524288);
        if (composerState.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.ScaffoldLayout (Scaffold.kt:137)");
            }
            // The spacing state is created once and shared by the content wrapper and the layout
            // lambda, letting one write what the other reads.
            Object rememberedValue = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new StateDelegatingSpacing();
                composerState.updateRememberedValue(rememberedValue);
            }
            StateDelegatingSpacing state = (StateDelegatingSpacing) rememberedValue;
            // Each check tests one slot for the changed pattern: fab bits 4-6, topBar 10-12,
            // snackbar 13-15, contentSpacing 7-9, bottomBar 19-21.
            int fabChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object rememberedValue2 = composerState.rememberedValue();
            if (fabChanged != 0 || rememberedValue2 == empty) {
                ScaffoldContentLambda scaffoldContentLambda = new ScaffoldContentLambda(fab, (byte) 0);
                rememberedValue2 = new ContentLambda(605195056, true, scaffoldContentLambda);
                composerState.updateRememberedValue(rememberedValue2);
            }
            TwoArgFunction fabSlot = (TwoArgFunction) rememberedValue2;
            int topBarChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object rememberedValue3 = composerState.rememberedValue();
            if (topBarChanged != 0 || rememberedValue3 == empty) {
                SlotLambda slotLambda = new SlotLambda(topBar, (byte) 2);
                rememberedValue3 = new ContentLambda(418899191, true, slotLambda);
                composerState.updateRememberedValue(rememberedValue3);
            }
            TwoArgFunction topBarSlot = (TwoArgFunction) rememberedValue3;
            int snackbarChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object rememberedValue4 = composerState.rememberedValue();
            if (snackbarChanged != 0 || rememberedValue4 == empty) {
                SlotLambda slotLambda = new SlotLambda(snackbar, (byte) 1);
                rememberedValue4 = new ContentLambda(338600263, true, slotLambda);
                composerState.updateRememberedValue(rememberedValue4);
            }
            TwoArgFunction snackbarSlot = (TwoArgFunction) rememberedValue4;
            int contentChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedValue5 = composerState.rememberedValue();
            if (contentChanged != 0 || rememberedValue5 == empty) {
                ScaffoldOverlayLambda scaffoldOverlayLambda = new ScaffoldOverlayLambda(contentSpacing, state, (byte) 6);
                rememberedValue5 = new ContentLambda(-1776388365, true, scaffoldOverlayLambda);
                composerState.updateRememberedValue(rememberedValue5);
            }
            TwoArgFunction contentSlot = (TwoArgFunction) rememberedValue5;
            int bottomBarChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            Object rememberedValue6 = composerState.rememberedValue();
            if (bottomBarChanged != 0 || rememberedValue6 == empty) {
                SlotLambda slotLambda = new SlotLambda(bottomBar, (byte) 0);
                rememberedValue6 = new ContentLambda(-1731662488, true, slotLambda);
                composerState.updateRememberedValue(rememberedValue6);
            }
            TwoArgFunction bottomBarSlot = (TwoArgFunction) rememberedValue6;
            // (dirty & 0xe) == 4 tracks fabPosition, and (dirty & 0x70000) == 131072 tracks
            // insets; the wrapper instances are compared through the composer.
            boolean layoutChanged = (dirty & 0x70000) == 131072 | composerState.changed(fabSlot)
                    | composerState.changed(topBarSlot) | composerState.changed(snackbarSlot) | (dirty & 0xe) == 4
                    | composerState.changed(bottomBarSlot) | composerState.changed(contentSlot);
            Object rememberedValue7 = composerState.rememberedValue();
            if (layoutChanged || rememberedValue7 == empty) {
                ScaffoldLayoutLambda scaffoldLayoutLambda = new ScaffoldLayoutLambda(insets, fabSlot, topBarSlot,
                        snackbarSlot, fabPosition, bottomBarSlot, state, contentSlot);
                composerState.updateRememberedValue(scaffoldLayoutLambda);
                rememberedValue7 = scaffoldLayoutLambda;
            }
            UiHelpers5.SubcomposeLayout(null, (TwoArgFunction) rememberedValue7, composerState, 0, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScaffoldLayoutUpdate(fabPosition, fab, contentSpacing, topBar, snackbar,
                    insets, bottomBar, changed));
        }
    }

    /**
     * Collects the view model's state and, when its title is non-empty, shows it full width with
     * 20dp bottom padding in the headline3 style and the onSurface colour; an empty title renders
     * nothing.
     */
    public static final void submenuHeader(SubmenuViewModel submenuViewModel, Composer composer, int changed) {
        submenuViewModel.getClass();
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(853526413);
        int dirty = (composerState.changedInstance(submenuViewModel) ? 4 : 2) | changed;
        // With one slot, (dirty & 3) != 2 is false only when bit 0 is clear and the view-model
        // slot reports unchanged.
        if (composerState.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.SubmenuHeader (SubmenuHeader.kt:18)");
            }
            State submenuState = Objects2.collectAsState(submenuViewModel.state, null, composerState, 0, 7);
            // The empty and non-empty cases use replace groups with distinct keys, so a title that
            // turns empty removes its text node.
            if (((Submenu) submenuState.getValue()).getTitle().length() > 0) {
                composerState.startReplaceGroup(1199154468);
                Modifier titleModifier = IntrinsicCalc.paddingDefault(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 0.0F, 0.0F,
                        20.0F, 7);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
                }
                TypographyTokens2 typography = (TypographyTokens2) composerState.consume(TypographyTokens.tokensTypographyKey);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                TextStyle headline3 = typography.headline3;
                TextComposables.text(((Submenu) submenuState.getValue()).getTitle(), titleModifier,
                        ColorPalette3.onSurface, 0L, null, null, 0L, new TextDecorationSpec(3), 0L, 2, false, 0, 0,
                        headline3, composerState, 48, 48, 62968);
                composerState.endReplaceGroup();
            } else {
                composerState.startReplaceGroup(1199484277);
                composerState.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SubmenuHeaderUpdate(submenuViewModel, changed, (byte) 0));
        }
    }

    /**
     * Builds the terms screen: six focus requesters and the collected route state go into a
     * full-size surface whose content lambda receives the view model too.
     */
    public static final void termsScreen(ViewModelRef viewModelRef, Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(1480338592);
        int dirty = (composerState.changedInstance(viewModelRef) ? 4 : 2) | changed;
        if (composerState.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerState.startDefaults();
            // With caller defaults still valid, the defaults section is skipped; nothing in this
            // function depends on defaults.
            if ((changed & 1) != 0 && !composerState.getDefaultsInvalid()) {
                composerState.skipToGroupEnd();
            }
            composerState.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.TermsScreen (TermsScreen.kt:61)");
            }
            // Stores ObjectPoolFactory.INSTANCE once in its slot so the remembered-slot order
            // stays the same on every pass.
            Object rememberedValue = composerState.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                FocusRequester defaultHandle = FocusRequester.Companion.getDefault();
                rememberedValue = ObjectPoolFactory.INSTANCE;
                composerState.updateRememberedValue(rememberedValue);
            }
            ((ObjectPoolFactory) rememberedValue).getClass();
            FocusRequester privacyFocus = new FocusRequester();
            FocusRequester supportFocus = new FocusRequester();
            FocusRequester rulesFocus = new FocusRequester();
            FocusRequester legalFocus = new FocusRequester();
            FocusRequester contactsFocus = new FocusRequester();
            FocusRequester offersFocus = new FocusRequester();
            // Route changes recompose this function because the state is read while building the
            // content lambda.
            MutableState routeState = Objects2.collectAsState(FlowUtils.mapState(viewModelRef.route), null,
                    composerState, 0, 7);
            ComposeHelper.screenSurface(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, ColorPalette3.surface, 0L, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(-518234140, true, new ScreenContentLambda(viewModelRef, privacyFocus,
                            supportFocus, rulesFocus, legalFocus, contactsFocus, offersFocus, routeState), composerState, 54),
                    composerState, 1572870, 58);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenUpdate(viewModelRef, changed, (byte) 14));
        }
    }

    /**
     * Resolves the terms view model from the current store owner through the current DI scope and
     * hands it to termsScreen. The parameter supplier wraps termsState and is rebuilt when
     * termsState changes. termsScreen gets changed 0, so it compares the view model itself.
     */
    public static final void termsScreenRoute(TermsState termsState, Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(434561150);
        int dirty = (composerState.changed(termsState) ? 4 : 2) | changed;
        int one = 1;
        if (composerState.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.TermsScreenRoute (TermsScreen.kt:55)");
            }
            // True only when the termsState slot holds the changed pattern 4.
            int stateChanged = (dirty & 0xe) != 4 ? 0 : one;
            Object rememberedValue = composerState.rememberedValue();
            if (stateChanged != 0 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DispatchingInvoker(termsState, (byte) 11);
                composerState.updateRememberedValue(rememberedValue);
            }
            NoArgAction noArgAction = (NoArgAction) rememberedValue;
            composerState.startReplaceGroup(-1614864554);
            StoreOwner owner = ViewModelOwners.current(composerState);
            // A missing store owner is a setup error: fail is called and the function returns.
            if (owner == null) {
                MultiAdapter.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ExtrasBundle extras = ViewModelExtensions.defaultExtras(owner);
            Scope scope = ScopeProviders.current(composerState);
            ViewModelBase viewModel = ResultFactory.resolveViewModel(Reflection.getOrCreateKotlinClass(ViewModelRef.class),
                    owner.getViewModelStore(), extras, scope, noArgAction);
            composerState.endReplaceGroup();
            termsScreen((ViewModelRef) viewModel, composerState, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenUpdate(termsState, changed, (byte) 13));
        }
    }

    /**
     * Draws one 260 by 60dp label button with the given focus requester, text resource, colour and
     * click action, a 10dp start padding on its full-width label, and a black second colour.
     */
    public static void termsTvButton(Modifier modifier, FocusRequester focusRequester, int textRes, boolean selected,
            long textColor, NoArgAction onClick, Composer composer, int changed) {
        ComposerImpl composerState = (ComposerImpl) composer;
        composerState.startRestartGroup(-1850413762);
        int dirty;
        // A slot is asked of the composer only when the caller left it at 0 (unknown);
        // caller-provided values are kept.
        if ((changed & 6) == 0) {
            dirty = (composerState.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerState.changed(focusRequester) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerState.changed(textRes) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerState.changed(selected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerState.changed(textColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerState.changedInstance(onClick) ? 131072 : 65536;
        }
        // 0x12493 checks bit 0 and the lowest bit of all six slots; the button is skipped only
        // when each reports unchanged or static.
        if (composerState.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.terms.tv.TermsTvButton (TermsScreen.kt:288)");
            }
            Modifier buttonModifier = IntrinsicCalc.withFocus(
                    SizeModifiers.size(modifier, 260.0F, 60.0F), focusRequester);
            KotlinPadding kotlinPadding = IntrinsicCalc.paddingValues(0.0F, 0.0F, 14);
            // dirty >> 3 & 0x70 moves textRes from bits 7-9 to 4-6, and dirty << 12 & 0x1c00000
            // moves selected from bits 10-12 to 22-24, the label button's slots for those values.
            TvButtons.labelButton(buttonModifier, textRes, textColor, ColorPrimary.black, 0L, 0L, true, selected,
                    kotlinPadding,
                    IntrinsicCalc.paddingDefault(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                            10.0F, 0.0F, 0.0F, 0.0F, 14),
                    0, 0L, 0L, null, null, 0.0F, null, onClick, composerState,
                    dirty >> 3 & 0x70 | 0x36180000 | dirty >> 6 & 0x380 | dirty << 12 & 0x1c00000,
                    dirty << 6 & 0x1c00000, 130096);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerState.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerState.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SetupInvoker(modifier, focusRequester, textRes, selected, textColor, onClick,
                    changed));
        }
    }

    public static final EventChannelWrapper wrap(EventChannel channel) {
        return new EventChannelWrapper(channel);
    }

    /**
     * Returns the largest or smallest intrinsic size among items, or fallback when items is empty.
     * For sizes 3, 5, 2: pickMax true keeps 3, takes 5 as larger, ignores 2, and returns 5;
     * pickMax false keeps 3, skips 5 because it is larger, takes 2, and returns 2.
     */
    public static final float maxOrDefault(LayoutPlacer placer, boolean pickMax, MeasurableItem[] items,
            float fallback) {
        float result = Float.NaN;
        for (MeasurableItem item : items) {
            float intrinsicSize = placer.getIntrinsicSize(item);
            // The first item is always taken because result starts as NaN; after that the
            // comparison keeps larger values when pickMax is true and values not larger when it is
            // false.
            if (Float.isNaN(result) || pickMax == intrinsicSize > result) {
                result = intrinsicSize;
            }
        }
        if (Float.isNaN(result)) {
            return fallback;
        }
        return result;
    }

    /**
     * Only checks for null: getClass throws NullPointerException on a null flow and has no other
     * effect.
     */
    public static void requireValue(StateFlow screenState2) {
        screenState2.getClass();
    }

    /**
     * Builds button colours from palette tokens; bit 1 of defaults swaps the given container
     * colour for the primary colour. The onSurface and disabled colours are reused for several
     * states.
     */
    public static TvButtonColors defaultButtonColors(int defaults, long containerColor) {
        long container = (defaults & 1) != 0 ? ColorPalette3.primary : containerColor;
        long onPrimary = ColorPalette3.onPrimary;
        long onSurface = ColorPalette3.onSurface;
        long disabled = ColorPalette3.disabled;
        long outline = ColorPalette3.outline;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvButtonDefaults.colors (TvButtonDefaults.kt:47)");
        }
        TvButtonColors colors = new TvButtonColors(container, onPrimary, onSurface, disabled, onSurface, disabled,
                onSurface, disabled, outline);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return colors;
    }

    /**
     * Maps ordinals 0, 1 and 2 to INV, IN and OUT; any further ordinal throws through
     * throwNoWhenBranchMatched.
     */
    public static final TypeVariance toVariance(VarianceKind kind) {
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return TypeVariance.OUT;
                }
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            return TypeVariance.IN;
        }
        return TypeVariance.INV;
    }

    public static final boolean areEqual(StateFlow first, StateFlow second) {
        return Objects2.areEqual(first, second);
    }

    /**
     * Same escaping as escapeBytes for a different byte-string type. Printable ASCII such as 'A'
     * (65) is copied as is; 127 is above 126 and becomes \177, and 9 becomes \t.
     */
    public static String escapeByteString(com.google.crypto.tink.shaded.protobuf.c byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte value = byteString.a(i);
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value == 92) {
                builder.append("\\\\");
            } else if (value == 7) {
                builder.append("\\a");
            } else if (value == 8) {
                builder.append("\\b");
            } else if (value == 12) {
                builder.append("\\f");
            } else if (value == 10) {
                builder.append("\\n");
            } else if (value == 13) {
                builder.append("\\r");
            } else if (value == 9) {
                builder.append("\\t");
            } else if (value == 11) {
                builder.append("\\v");
            } else if (value < 32 || value > 126) {
                builder.append('\\');
                builder.append((char) (((value >>> 6) & 3) + 48));
                builder.append((char) (((value >>> 3) & 7) + 48));
                builder.append((char) ((value & 7) + 48));
            } else {
                builder.append((char) value);
            }
        }
        return builder.toString();
    }

    /**
     * Returns a wrapper for the first annotation whose class, mapped to a class ID, equals
     * classMapping, or null when none matches or the array is empty. Both arguments must be
     * non-null.
     */
    public static final AnnotationWrapper findAnnotation(Annotation[] array, ClassMapping classMapping) {
        array.getClass();
        classMapping.getClass();
        int length = array.length;
        int i = 0;
        Annotation annotation;
        while (true) {
            if (i >= length) {
                annotation = null;
                break;
            }
            annotation = array[i];
            // Each annotation's class is converted to an ID and then to a mapping before
            // comparison, so a match depends on the mapping's equality, not on class identity.
            if (Objects2.areEqual(ArgumentFactory.classIdOf(JvmClassMappingKt.getJavaClass(PlayerUtilsKt.toClassId(annotation)))
                    .asMapping(), classMapping)) {
                break;
            }
            i++;
        }
        if (annotation != null) {
            return new AnnotationWrapper(annotation);
        }
        return null;
    }

    /**
     * Keeps the first item, then replaces the kept item with each later one whose comparison
     * against it returns a negative number. A null comparison, or zero or more, keeps the current
     * item, so ties favour the earlier element. An empty list leaves best null and getClass
     * throws.
     */
    public static final SettingsSource minByVisibility(LinkedList linkedList) {
        linkedList.isEmpty();
        Iterator iterator = linkedList.iterator();
        SettingsSource best = null;
        while (iterator.hasNext()) {
            SettingsSource candidate = (SettingsSource) iterator.next();
            if (best != null) {
                Integer comparison = ComparatorUtils.compareVisibility(best.getVisibility(), candidate.getVisibility());
                if (comparison == null || comparison.intValue() >= 0) {
                    continue;
                }
            }
            best = candidate;
        }
        best.getClass();
        return best;
    }

    /**
     * Adds the focus requester only when both states are the same object; otherwise the modifier
     * is returned unchanged. The first three arguments must be non-null.
     */
    public static final Modifier applyPaddingIf(Modifier modifier, FocusRequester focusRequester,
            FocusNodeState focusNodeState, FocusNodeState focusNodeState2) {
        modifier.getClass();
        focusRequester.getClass();
        focusNodeState.getClass();
        return focusNodeState == focusNodeState2 ? IntrinsicCalc.withFocus(modifier, focusRequester) : modifier;
    }

    /**
     * Wraps each annotation in order into a list sized to the array length; an empty array gives
     * an empty list.
     */
    public static final ArrayList wrapAnnotations(Annotation[] annotationArr) {
        annotationArr.getClass();
        ArrayList arrayList = new ArrayList<>(annotationArr.length);
        for (Annotation annotation : annotationArr) {
            arrayList.add(new AnnotationWrapper(annotation));
        }
        return arrayList;
    }

    public static final void configureStaticLayoutBuilder(StaticLayout.Builder builder) {
        Api29.applyDefaults(builder);
    }

    /**
     * Bit 1 of defaults replaces filter with KindFilter.ALL; names are never filtered.
     */
    public static Collection getContributedItems(ScopeSource source, KindFilter filter, int defaults) {
        KindFilter kindFilter = (defaults & 1) != 0 ? KindFilter.ALL : filter;
        ScopeSource.companion.getClass();
        return source.contributedItems(kindFilter, NameFilters.any);
    }

    /**
     * Runs a new BlockingTask through runWith with an empty context and casts the result.
     */
    public static TaskResult awaitResult() {
        BlockingTask task = new BlockingTask(2, null);
        return (TaskResult) AnimationSpecs2.runWith(Contexts.empty, task);
    }

}
