/*
 * Packs seven unrelated function bodies into one two-argument function, each selected by the tag
 * byte and fed from the three stored arguments. Tag 0 maps two float anchors through a map and a
 * threshold function and returns a float. Tags 1 to 5 are composable bodies whose arguments are a
 * Composer and a changed-flags Integer. Every other tag, including the 6 set by the third
 * constructor, treats the arguments as a map and a throwable from an asynchronous fetch. Callers
 * must pair the tag with matching argument types, since each branch casts without checks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import ru.ralveto.sdk.log.GidLogger;
import ru.renritec.common.universaldialog.core.UniversalDialogFragment;
import ru.renritec.communicationpopup.main.presentation.UserCommunicationDialog;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class ComposableLambda2 implements TwoArgFunction {
    public final byte tag;
    public final Object firstArg;
    public final Object secondArg;

    public final Object thirdArg;

    /**
     * Fixes the tag at 1 for the switchable-text body; the int parameter is accepted but not
     * stored.
     */
    public ComposableLambda2(SwitchableText switchableText, Modifier modifier2, kotlin.jvm.functions.Function1 function1, int i) {
        this.tag = 1;
        this.firstArg = switchableText;
        this.secondArg = modifier2;
        this.thirdArg = function1;
    }

    /**
     * General form: the caller supplies the tag, and the three objects must have the types that
     * the chosen branch casts them to.
     */
    public ComposableLambda2(Object obj, Object obj2, Object obj3, byte etc) {
        this.tag = etc;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Fixes the tag at 6 and stores the activity in thirdArg and the callback in secondArg, the
     * reverse of the parameter order, which is where the final branch of invoke reads them.
     */
    public ComposableLambda2(ru.ralveto.sdk.k3 vendorAccountBottomSheet, AppCompatActivity appCompatActivity, TwoArgFunction function2) {
        this.tag = 6;
        this.firstArg = vendorAccountBottomSheet;
        this.thirdArg = appCompatActivity;
        this.secondArg = function2;
    }

    // The tag selects which of the bundled bodies this instance runs.
    @Override
    public final Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        Object obj3 = this.firstArg;
        Modifier.Companion modifier = Modifier.Companion;
        Object function1 = this.thirdArg;
        Object obj4 = this.secondArg;
        Unit unit = Unit.INSTANCE;
        byte etc = this.tag;
        if (etc == 0) {
            Map map = (Map) obj3;
            TwoArgFunction function2 = (TwoArgFunction) obj4;
            Float start = (Float) obj;
            Float end = (Float) obj2;
            // Looks up the map values for both anchors and hands them to the function; the
            // returned float is computed only from start and end with 0.5f.
            SwipeThreshold threshold = (SwipeThreshold) function2.invoke(MapLookup.valueOf(map, Float.valueOf(start.floatValue())), MapLookup.valueOf(map, Float.valueOf(end.floatValue())));
            return Float.valueOf(Coerce.interpolate(start.floatValue(), end.floatValue(), 0.5f));
        } else if (etc == 1) {
            SwitchableText switchableText = (SwitchableText) obj3;
            Modifier modifier2 = (Modifier) obj4;
            kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) function1;
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // The incoming flags are not forwarded; a constant 1 goes through updateChangedFlags
            // instead.
            ScaffoldLayout.switchableText(switchableText, modifier2, function12, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            return unit;
        } else if (etc == 2) {
            State borderSizeState = (MutableHolder) obj3;
            Insets2 insets = (Insets2) obj4;
            ContentLambda content = (ContentLambda) function1;
            Composer composer = (Composer) obj;
            int intValue = (Integer) obj2;
            // Bits 0 and 1 of the changed flags decide execution: the body may be skipped only
            // when they equal exactly 2, and bit 0 forces it; a value of 2 lets shouldExecute
            // skip, while 0 or 3 runs the body.
            boolean changed = (intValue & 3) != 2;
            int forceFlag = intValue & 1;
            ComposerImpl composer2 = (ComposerImpl) composer;
            if (composer2.shouldExecute(changed, forceFlag)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.CommonDecorationBox.<anonymous>.<anonymous> (TextFieldImpl.kt:193)");
                }
                Modifier modifier4 = LayoutIds.layoutId(modifier, "border");
                // Reading the State value during composition subscribes this group to it, so a new
                // border size recomposes it; the packed long goes to the draw action.
                long j = ((Size3) borderSizeState.getValue()).value;
                int borderDefault = BorderConstants.defaultValue;
                Modifier droppedBottom = CoreUtils.drawWith(modifier4, new DeferredAction(j, insets, (byte) 2));
                androidx.compose.ui.layout.MeasurePolicy rememberBoxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), true);
                int b0 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer2, droppedBottom);
                DefaultsHolder2.defaultInstance.getClass();
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // Node emission must keep this order: startNode, then createNode on first
                // insertion or useNode on reuse, then the setters and content, then a matching
                // endNode; a missing or reordered call breaks the composer's group structure.
                composer2.startNode();
                if (composer2.getInserting()) {
                    composer2.createNode(constructor);
                } else {
                    composer2.useNode();
                }
                AnimationSpecs2.set(composer2, ComposeUiNode.Companion.getSetMeasurePolicy(), rememberBoxMeasurePolicy);
                AnimationSpecs2.set(composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                Function2 function22 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash setter runs only on insertion or when the remembered hash differs,
                // so an unchanged node is not updated again on recomposition.
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(b0))) {
                    StringBuilders.applyHash(b0, composer2, b0, function22);
                }
                AnimationSpecs2.set(composer2, ComposeUiNode.Companion.getSetModifier(), materialized);
                // This group key must stay the same across recompositions so the composer can
                // match the previously stored content group.
                composer2.startReplaceableGroup(235288868);
                content.invoke(composer2, 0);
                composer2.endReplaceGroup();
                composer2.endNode();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer2.skipToGroupEnd();
            }
            return unit;
        } else if (etc == 3) {
            String str = (String) obj3;
            Modifier modifier5 = (Modifier) obj4;
            TextAppearance style = (TextAppearance) function1;
            Composer composer = (Composer) obj;
            int intValue2 = (Integer) obj2;
            boolean changed = (intValue2 & 3) != 2;
            int forceFlag = intValue2 & 1;
            ComposerImpl composer3 = (ComposerImpl) composer;
            if (composer3.shouldExecute(changed, forceFlag)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.TextFieldTv.<anonymous> (TextFieldTv.kt:78)");
                }
                // Only the string, modifier and style vary; every other text parameter is passed
                // as zero, null or false.
                TextComponents.basicText(str, modifier5, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer3, 0, 0, 65532);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer3.skipToGroupEnd();
            }
            return unit;
        } else if (etc == 4) {
            String str2 = (String) obj3;
            String str3 = (String) obj4;
            StringList stringList = (StringList) function1;
            Composer composer = (Composer) obj;
            int intValue3 = (Integer) obj2;
            boolean changed = (intValue3 & 3) != 2;
            int forceFlag = intValue3 & 1;
            ComposerImpl composer4 = (ComposerImpl) composer;
            if (composer4.shouldExecute(changed, forceFlag)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.TrafficMonitorWidget.<anonymous> (TrafficMonitorWidget.kt:78)");
                }
                // Builds a column of width 110 after padding of 8, with children spaced 8 apart
                // and centered horizontally; the header comes first, then the chart filling the
                // column width.
                Modifier sizedH = SizeModifiers.width(PaddingModifiers.padding(modifier, 8.0f), 110.0f);
                Logger2 centerHorizontally = Logger3.CENTER_BIAS;
                SpacedArrangement verticalArrangement = new SpacedArrangement(8.0f, true, new LayoutLambda((byte) 25));
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, centerHorizontally, composer4, 54);
                int b02 = ComposablesKt.getCurrentCompositeKeyHash(composer4, 0);
                androidx.compose.runtime.CompositionLocalMap localMap2 = composer4.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(composer4, sizedH);
                DefaultsHolder2.defaultInstance.getClass();
                Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                composer4.startNode();
                if (composer4.getInserting()) {
                    composer4.createNode(constructor2);
                } else {
                    composer4.useNode();
                }
                AnimationSpecs2.set(composer4, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                AnimationSpecs2.set(composer4, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap2);
                Function2 function23 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer4.getInserting() || !Intrinsics.areEqual(composer4.rememberedValue(), Integer.valueOf(b02))) {
                    StringBuilders.applyHash(b02, composer4, b02, function23);
                }
                AnimationSpecs2.set(composer4, ComposeUiNode.Companion.getSetModifier(), materialized2);
                ComposeUiHelpers.TrafficHeader(str2, str3, composer4, 54);
                Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0f);
                ComposeUiHelpers.TrafficChart(48, composer4, stringList, fullWidth);
                composer4.endNode();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer4.skipToGroupEnd();
            }
            return unit;
        } else if (etc == 5) {
            UniversalDialogFragment universalDialogFragment = (UniversalDialogFragment) obj3;
            State state = (State) obj4;
            State cancelable = (State) function1;
            Composer composer = (Composer) obj;
            int intValue4 = (Integer) obj2;
            boolean changed = (intValue4 & 3) != 2;
            int forceFlag = intValue4 & 1;
            ComposerImpl composer5 = (ComposerImpl) composer;
            if (composer5.shouldExecute(changed, forceFlag)) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.common.universaldialog.core.UniversalDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (UniversalDialogFragment.kt:104)");
                }
                // Reading both State values here ties recomposition of this group to changes in
                // dialog state and cancelability.
                UniversalDialogState value2 = (UniversalDialogState) state.getValue();
                boolean fragmentChanged = composer5.changed(universalDialogFragment);
                Object remembered = composer5.rememberedValue();
                Object empty2 = Composer.Companion.getEmpty();
                // Recreates the hide callback only when the fragment instance changed or the slot
                // still holds Composer.Empty, so recompositions reuse one instance instead of
                // passing a new lambda each time.
                if (fragmentChanged || remembered == empty2) {
                    DispatchFunction3 hideAction = new DispatchFunction3(0, universalDialogFragment, UniversalDialogFragment.class, "onClickOutsideOrHide",
                            "onClickOutsideOrHide()V", 0, (byte) 13);
                    composer5.updateRememberedValue(hideAction);
                    remembered = hideAction;
                }
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) remembered;
                ContentLambda headerContent = universalDialogFragment.getHeaderContent();
                ContentLambda footerContent = universalDialogFragment.getFooterContent();
                // True when the fragment is a UserCommunicationDialog; passed on as the second
                // content flag.
                boolean z2 = universalDialogFragment instanceof UserCommunicationDialog;
                boolean booleanValue = (Boolean) cancelable.getValue();
                Callback callback = (Callback) function0;
                // Remembered slots are positional: this second rememberedValue call reads the slot
                // after the hide callback, so reordering or inserting a remember between them
                // mixes up the two values.
                boolean fragmentChanged2 = composer5.changed(universalDialogFragment);
                Object rememberedDialogAction = composer5.rememberedValue();
                if (fragmentChanged2 || rememberedDialogAction == empty2) {
                    rememberedDialogAction = new DialogFunction(universalDialogFragment, (byte) 2);
                    composer5.updateRememberedValue(rememberedDialogAction);
                }
                ScaffoldLayout.universalDialogContent(null, z2, booleanValue, value2, callback, (Callback) rememberedDialogAction, footerContent, headerContent, composer5, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            } else {
                composer5.skipToGroupEnd();
            }
            return unit;
        } else {
            // Reached for tag 6 and any tag not handled above; obj is the fetched map and obj2 the
            // failure, either of which may be null.
            final ru.ralveto.sdk.k3 vendorAccountBottomSheet = (ru.ralveto.sdk.k3) obj3;
            final FragmentActivity appCompatActivity = (AppCompatActivity) function1;
            TwoArgFunction function24 = (TwoArgFunction) obj4;
            Map map2 = (Map) obj;
            Throwable th = (Throwable) obj2;
            // A failure is logged but does not stop the branch; with a null map it continues on
            // ConfigKeys.EMPTY.
            if (th != null) {
                GidLogger.INSTANCE.e("Failed to fetch vendor users", th);
            }
            if (map2 == null) {
                map2 = ConfigKeys.EMPTY;
            }
            // r0 and q0 are assigned before a0 is called, so both are in place when a0 runs; r0
            // takes the map's keys as a list.
            vendorAccountBottomSheet.r0 = new ItemsState(CollectionUtils.toList(map2.keySet()));
            vendorAccountBottomSheet.q0 = new AccountSelectionCallback(map2, function24, (byte) 7);
            vendorAccountBottomSheet.a0(appCompatActivity.getSupportFragmentManager(), "SelectVendorAccountBottomSheet");
            return unit;
        }
    }
}
